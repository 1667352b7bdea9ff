package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class ServerApi {

    public static String version = "5.018";

    public static String serverPage = "Encryserver.asp";
    public static String sendPage = "Encrysend.asp";
    public static String getPage = "Encryget.asp";
    public static String loginPage = "Newlogin.asp";
    public static String blogPage = "encryblog.asp";
    public static String workflowPage = "imworkflowEx.asp";
    public static String attendancePage = "imKQri.asp";
    public static String appPage = "NewGetApp.asp";
    public static String[] sendPages = {sendPage, sendPage, sendPage, sendPage};
    private static HttpResponse lastResponse = null;

    public static String uploadBlog(String blogContent, String fileNames,
                                    Context context) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + blogPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            param.add(new BasicNameValuePair("submitimblog", "00"));
            param.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            param.add(new BasicNameValuePair("sendername", CodeCipher
                    .encodeOrNull(AppConfig.getBgPath())));

            param.add(new BasicNameValuePair("vest", CodeCipher
                    .encodeOrNull(AppConfig.getCategory())));
            Log.d("blogvest", "vest原:" + AppConfig.getCategory());
            param.add(new BasicNameValuePair("headpic", CodeCipher
                    .encodeOrNull(AppConfig.getHeadText())));

            param.add(new BasicNameValuePair("action", CodeCipher
                    .encodeOrNull("uploadblog")));
            param.add(new BasicNameValuePair("article", CodeCipher
                    .encodeOrNull(blogContent)));
            param.add(new BasicNameValuePair("attpic", CodeCipher
                    .encodeOrNull(fileNames)));
            param.add(new BasicNameValuePair("order", CodeCipher
                    .encodeOrNull(AppConfig.getCustom(context))));
            param.add(new BasicNameValuePair("paper", CodeCipher
                    .encodeOrNull(AppConfig.getUnitName())));

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams httpParams = httpClient.getParams();

                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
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

    public static String addGroup(String teamName, String groupName,
                                  String members) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            param.add(new BasicNameValuePair("SubmitIMAddGroup", "00"));
            param.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            param.add(new BasicNameValuePair("password", AppConfig
                    .getPhoneNumber()));
            param.add(new BasicNameValuePair("hardwareid", CodeCipher
                    .encodeOrNull(AppConfig.getSysAddress())));
            param.add(new BasicNameValuePair("team", CodeCipher
                    .encodeOrNull(teamName)));
            param.add(new BasicNameValuePair("grp", CodeCipher
                    .encodeOrNull(groupName)));
            param.add(new BasicNameValuePair("Sendername", CodeCipher
                    .encodeOrNull(AppConfig.getBgPath())));
            param.add(new BasicNameValuePair("grplist", CodeCipher
                    .encodeOrNull(members)));

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {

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

    // 更新目录
    public static String changeFolder(String from, String teamName,
                                      String folderName, String oldFolderName) {
        String result = null;

        if (AppConfig.isLoginEnabled()) {
            String httpURl = "http://files.host.example:12250/imfilecommand.asp?submit=changefolder&id="
                    + AppConfig.decryptText(from)
                    + "&team="
                    + AppConfig.decryptText(teamName)
                    + "&fname="
                    + AppConfig.decryptText(folderName)
                    + "&oldfname="
                    + AppConfig.decryptText(oldFolderName);
            Log.d("quest", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);

            try {
                HttpParams httpParams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                lastResponse = httpClient.execute(httpRequest);
                if (lastResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }

            } catch (Exception e) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");

            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String fetchMapPage() {
        String result = null;
        String httpURl = "http://map.baidu.com";
        HttpGet httpRequest = new HttpGet(httpURl);

        try {
            HttpParams httpParams = httpRequest.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = readResponse(httpResponse);
            } else {
                result = "timeout";
            }
        } catch (Exception e) {
            Log.e("http", "httppost:", e);
            result = "timeout";
        }
        return result;
    }

    public static String getUser(String from) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            param.add(new BasicNameValuePair("SubmitIMGetuser", "00"));
            param.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            param.add(new BasicNameValuePair("password", AppConfig
                    .getPhoneNumber()));
            param.add(new BasicNameValuePair("team", CodeCipher
                    .encodeOrNull(from)));
            param.add(new BasicNameValuePair("hardwareid", CodeCipher
                    .encodeOrNull(AppConfig.getSysAddress())));
            Log.d("TAG", "传入的东西1:" + AppConfig.getUserRole() + "2:"
                    + "***" + "3:" + from + "4:"
                    + AppConfig.getSysAddress());

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpResponse httpResponse = httpClient.execute(httpPost);

                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }

            } catch (Exception e) {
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

    // 群聊系统
    public static String setTeamInfo(String teamName, String teamInfo) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            param.add(new BasicNameValuePair("SubmitIMSetTeamInfo", "00"));
            param.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            param.add(new BasicNameValuePair("password", AppConfig
                    .getPhoneNumber()));
            param.add(new BasicNameValuePair("hardwareid", CodeCipher
                    .encodeOrNull(AppConfig.getSysAddress())));
            param.add(new BasicNameValuePair("team", CodeCipher
                    .encodeOrNull(teamName)));
            param.add(new BasicNameValuePair("info", CodeCipher
                    .encodeOrNull(teamInfo)));

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (IOException e) {
                // No timeout fallback here: request failures reach the caller
                throw new RuntimeException(e);
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String sendCustomMessage(String myName, String message,
                                           String teamName) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = "http://msg.host.example:12250/" + sendPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            String strData = AppConfig.getUserRole() + "-"
                    + AppConfig.getPhoneNumber() + "-"
                    + CodeCipher.encodeOrNull(myName) + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
                    + CodeCipher.encodeOrNull(teamName) + "-" + "-"
                    + CodeCipher.encodeOrNull(message) + "-"
                    + CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>") + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress());
            param.add(new BasicNameValuePair("SubmitIMSendCustMsgEx", strData));

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);

                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
            } catch (Exception e) {
                Log.e("error", "err", e);
                ReceiveMessage.failCount++;
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Connect") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Unknown") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Host") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("SocketTimeoutException") != -1) {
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

    // 发送群组信息
    public static String sendTeamMessage(String myTeam, String message,
                                         String receiver, String serverKey) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = getServerUrl(serverKey)
                    + sendPages[getServerIndex(serverKey)];
            Log.d("TAG", "连接网址:" + httpURl);
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            String strData = AppConfig.getUserRole() + "-"
                    + AppConfig.getPhoneNumber() + "-"
                    + CodeCipher.encodeOrNull(myTeam) + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
                    + CodeCipher.encodeOrNull(receiver) + "-" + "-"
                    + CodeCipher.encodeOrNull(message) + "-"
                    + CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>") + "-" + "-"
                    + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getHeadText()) + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress());
            param.add(new BasicNameValuePair("SubmitIMSendTeamMsgExEx", strData));
            HttpEntity he;

            try {
                he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                Log.d("http2", "1");
                HttpParams httpParams = httpClient.getParams();
                Log.d("http2", "2");
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                Log.d("http2", "3");
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                Log.d("http2", "4");
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.d("http2", "5");
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    Log.d("http2", "6");
                    result = EntityUtils.toString(httpResponse.getEntity());

                    Log.d("http2", "7:" + CodeCipher.decode(result));
                }
                Log.d("http2", "8:" + result);
            } catch (Exception e) {
                Log.e("error", "err", e);
                ReceiveMessage.failCount++;
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("HttpHostConnectException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Connect") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Unknown") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("Host") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("SocketTimeoutException") != -1) {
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

    private static String randomNumber() {
        Double dValue = Math.random();
        int tValue = (int) (dValue * 10000);
        return tValue + "";
    }

    public static String getTeamInfo(String teamName) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String httpURl = AppConfig.getServerUrl() + serverPage;
            HttpPost httpPost = new HttpPost(httpURl);
            List param = new ArrayList();
            param.add(new BasicNameValuePair("SubmitIMGetTeamInfo", "00"));
            param.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            param.add(new BasicNameValuePair("password", AppConfig
                    .getPhoneNumber()));
            param.add(new BasicNameValuePair("hardwareid", CodeCipher
                    .encodeOrNull(AppConfig.getSysAddress())));
            param.add(new BasicNameValuePair("team", CodeCipher
                    .encodeOrNull(teamName)));

            try {
                HttpEntity he = new UrlEncodedFormEntity(param, "gb2312");
                httpPost.setEntity(he);
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);// 连接超时
                HttpConnectionParams.setSoTimeout(httpParams, 10000);// 请求超时
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());

                }
            } catch (Exception e) {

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
