package cn.valvara.gartador.net;

import android.util.Log;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

// HTTP request helpers that call the server pages and return their response text.
public final class ServerApi {

    private static HttpResponse lastResponse;
    public static String version = "5.018";

    public static String serverPage = "Encryserver.asp";

    public static String loginPage = "Newlogin.asp";
    public static String gamePage = "Encrygame.asp";
    public static String otherPage = "Encryother.asp";
    public static String blogPage = "encryblog.asp";
    public static String businessPage = "encrybusiness.asp";
    public static String workflowPage = "imworkflowEx.asp";
    public static String attendancePage = "imKQri.asp";
    public static String companyInfoPage = "NewGetComInfo.asp";
    public static String salesPage = "NewSales.asp";
    public static String locationPage = "NewLoc.asp";

    public static String submitVipLogin(String registerName, String password) {
        String result = null;
        if(AppConfig.isLoginEnabled()){
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpRequst = new HttpPost(httpURl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitVipLogin", "00"));
            params.add(new BasicNameValuePair("newTeamVip", CodeCipher.encodeOrNull(registerName)));
            params.add(new BasicNameValuePair("newTeamVippwd", CodeCipher.encodeOrNull(password)));
            try {
                httpRequst.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams hparams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
                // Connect to server Timeout
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String getPhoneInfo(String phone) {
        String result = null;
        if(AppConfig.isLoginEnabled()){
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpRequst = new HttpPost(httpURl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMGetPhoneInfoEx", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
            params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
            params.add(new BasicNameValuePair("otherphone", CodeCipher.encodeOrNull(phone)));
            try {
                httpRequst.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams hparams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
                // Connect to server Timeout
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    logError("httppost", e);
                    result = CodeCipher.encodeOrNull("timeout");
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String setPhoneInfo(String info, String path) {
        String result = null;
        if(AppConfig.isLoginEnabled()){
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpRequst = new HttpPost(httpURl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMSetPhoneInfoEx", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("hardwareid", CodeCipher
                    .encodeOrNull(AppConfig.getSysAddress())));
            params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
            params.add(new BasicNameValuePair("info", CodeCipher
                    .encodeOrNull(info)));
            try {
                if (path.indexOf("jpg") != -1) {
                    params.add(new BasicNameValuePair("headpic", CodeCipher
                            .encodeOrNull(path)));
                } else {
                    params.add(new BasicNameValuePair("headpic", CodeCipher
                            .encodeOrNull("")));
                }
            } catch (Exception e) {
                params
                        .add(new BasicNameValuePair("headpic", CodeCipher
                                .encodeOrNull("")));
            }
            Log.d("self", "params" + AppConfig.getUserRole() + "|" + AppConfig.getSysAddress()
                    + "|" + "***" + "|" + info + "|" + path);
            try {
                httpRequst.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
                Log.i("MainAct", "31");
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams hparams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                Log.i("MainAct", "32");
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    Log.i("MainAct", "33");
                    result = EntityUtils.toString(httpResponse.getEntity());
                    Log.i("MainAct", "strResult:" + result);
                }
            } catch (Exception e) {
                // Connect to server Timeout
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    logError("httppost", e);
                    result = CodeCipher.encodeOrNull("timeout");
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String checkName(String registerName) {
        if(AppConfig.isLoginEnabled()){
            String httpURl = AppConfig.getServerUrl() + otherPage;
            httpURl += "?submit=submitimacc";
            httpURl += "&action=" + CodeCipher.encodeOrNull("checkname");
            httpURl += "&phone=" + AppConfig.getUserRole();
            httpURl += "&sendername=" + CodeCipher.encodeOrNull(AppConfig.getBgPath());
            httpURl += "&team=" + CodeCipher.encodeOrNull(registerName);
            Log.d("quest", "httpURl:" + httpURl);
            String result = "";
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                    return result;
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                return CodeCipher.encodeOrNull("timeout");
            }
            return CodeCipher.encodeOrNull("timeout");
        } else {
            return CodeCipher.encodeOrNull("timeout");
        }
    }

    public static String submitGame(String action, String param) {
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + gamePage;
            httpURl += "?submit=SubmitIMGame";
            httpURl += "&action=" + CodeCipher.encodeOrNull(action);
            httpURl += "&phone=" + AppConfig.getUserRole();
            httpURl += "&sendername=" + CodeCipher.encodeOrNull(AppConfig.getBgPath());
            httpURl += param;
            Log.d("quest", "httpURl:" + httpURl);
            String result = "";
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                    return result;
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                return CodeCipher.encodeOrNull("timeout");
            }
            return CodeCipher.encodeOrNull("timeout");
        } else {
            return CodeCipher.encodeOrNull("timeout");
        }
    }

    // Maps a server code ("s1".."s4") to its index; unknown codes give 2.
    private static int getServerIndex(String defauleServer) {
        int result = 2;
        if (defauleServer.equals("s1")) {
            result = 0;
        } else if (defauleServer.equals("s2")) {
            result = 1;
        } else if (defauleServer.equals("s3")) {
            result = 2;
        } else if (defauleServer.equals("s4")) {
            result = 3;
        }
        return result;
    }

    public static String submitBusiness(String action, String param) {
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + businessPage;
            httpURl += "?submit=submitimbusiness";
            httpURl += "&phone=" + AppConfig.getUserRole();
            httpURl += "&sendername=" + CodeCipher.encodeOrNull(AppConfig.getBgPath());
            httpURl += "&action=" + CodeCipher.encodeOrNull(action);
            httpURl += param;
            Log.d("shHttp", "httpURl:" + httpURl);
            String result = "";
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 15000);
                HttpConnectionParams.setSoTimeout(hparams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                    return result;
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                return CodeCipher.encodeOrNull("timeout");
            }
            return CodeCipher.encodeOrNull("timeout");
        } else {
            return CodeCipher.encodeOrNull("timeout");
        }
    }

    // Maps a server code to its base URL; unknown codes use the configured server.
    private static String getServerUrl(String s) {
        if (s.equals("s1"))
            return "http://203.0.113.1:12250/";
        if (s.equals("s2"))
            return "http://203.0.113.2:12250/";
        if (s.equals("s3"))
            return AppConfig.getServerUrl();
        if (s.equals("s3b"))
            return AppConfig.getServerUrlDefault();
        if (s.equals("s4"))
            return "http://web.host.example:12250/";
        if (s.equals("s5"))
            return AppConfig.getServerUrl();
        return AppConfig.getServerUrl();
    }

    public static String submitLocation(String param, String param2) {
        String result = "timeout";
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + locationPage;
            httpURl += "?submitLoc=submit";
            httpURl += "&phone=" + AppConfig.decryptText(param);
            httpURl += "&date=" + AppConfig.decryptText(param2);
            Log.d("CST", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 15000);
                HttpConnectionParams.setSoTimeout(hparams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                    return result;
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                return "timeout";
            }
            return "timeout";
        } else {
            return "timeout";
        }
    }

    public static String submitWorkflow(String param, String param2) {
        String result = "timeout";
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + workflowPage;
            httpURl += "?submit=" + param;
            httpURl += "&phone=" + AppConfig.getUserRole();
            httpURl += param2;
            Log.d("WF_Http", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 15000);
                HttpConnectionParams.setSoTimeout(hparams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                    return result;
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                return CodeCipher.encodeOrNull("timeout");
            }
            return CodeCipher.encodeOrNull("timeout");
        } else {
            return CodeCipher.encodeOrNull("timeout");
        }
    }

    public static String addMembers(String team, String members) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + otherPage;
            Log.d("aat", "调用网络:" + httpURl);
            HttpPost httpRequst = new HttpPost(httpURl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("submitimacc", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("sendername", CodeCipher
                    .encodeOrNull(AppConfig.getBgPath())));
            params.add(new BasicNameValuePair("team", CodeCipher
                    .encodeOrNull(team)));
            params.add(new BasicNameValuePair("action", CodeCipher
                    .encodeOrNull("add")));
            params.add(new BasicNameValuePair("memlist", CodeCipher
                    .encodeOrNull(members)));
            try {
                httpRequst.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams hparams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
                // Connect to server Timeout
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String syncPhoneData(String action, String phoneData) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + otherPage;
            Log.d("syn", "调用网络:" + httpURl);
            HttpPost httpRequst = new HttpPost(httpURl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("submitimacc", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("sendername", CodeCipher
                    .encodeOrNull(AppConfig.getBgPath())));
            params.add(new BasicNameValuePair("action", CodeCipher
                    .encodeOrNull(action)));
            params.add(new BasicNameValuePair("phonedata", CodeCipher
                    .encodeOrNull(phoneData)));
            Log.d("syn", "phonedata:" + phoneData);
            try {
                httpRequst.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams hparams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 10000);
                HttpConnectionParams.setSoTimeout(hparams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
                // Connect to server Timeout
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }
}
