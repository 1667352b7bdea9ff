package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;

import cn.gartador.chat.FileStorage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public final class ServerApi {

    public static String version = "5.018";

    public static String encryServerPage = "Encryserver.asp";
    public static String serverPage = "Encryserver.asp";
    public static String sendPage = "Encrysend.asp";
    public static String getPage = "Encryget.asp";
    public static String loginPage = "Newlogin.asp";
    public static String workflowPage = "imworkflowEx.asp";
    public static String attendancePage = "imKQri.asp";
    public static String locationPage = "NewLoc.asp";
    public static String appPage = "NewGetApp.asp";
    // Pages indexed by the server slot of a protocol (see getServerIndex)
    public static String[] sendPages = {sendPage, sendPage, sendPage, sendPage};
    public static String[] encryGetPages = {getPage, getPage, getPage, getPage};

    private static HttpResponse lastResponse;

    private static String readResponse(HttpResponse response) {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = response.getEntity().getContent();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "GB2312"));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // Appends the error to Service.txt and reports it to the server
    private static void logError(String tag, Exception err) {
        Log.e("error", tag, err);
        File errorLog = new File(FileStorage.getLogDir() + "/Service.txt");
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(errorLog, "rw");
            raf.seek(raf.length());
            raf.writeChars("\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ":" + tag + ":" + err.toString());
            String reported = reportError(tag + ":" + err.toString());
            String decoded = CodeCipher.decode(reported);
            Log.d("error", decoded);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String fetchOnlineStatus() throws IOException {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost http1 = new HttpPost(urlApi);
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("SubmitIMOnline", "00"));
            params1.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params1.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
            http1.setEntity(new UrlEncodedFormEntity(params1, "gb2312"));
            HttpResponse response1;
            response1 = httpClient.execute(http1);
            if (response1.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(response1.getEntity());
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String fetchCustomerInfo(Context context) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMGetCustEx", "00"));
            params.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig.getCustom(context))));
            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient1 = new DefaultHttpClient();
            try {
                HttpParams httParams1 = httpClient1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams1, 10000);
                HttpConnectionParams.setSoTimeout(httParams1, 10000);
                response = httpClient1.execute(http);
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
                }
            } catch (Exception e) {
                result = CodeCipher.encodeOrNull("timeout");
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String deleteTimerMessage(String timerId) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMDelTimerMsg", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
            params.add(new BasicNameValuePair("timerid", CodeCipher.encodeOrNull(timerId)));
            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient1 = new DefaultHttpClient();
            try {
                HttpParams httParams1 = httpClient1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams1, 10000);
                HttpConnectionParams.setSoTimeout(httParams1, 10000);
                response = httpClient1.execute(http);
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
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

    public static String queryImStatus(String orderId, Context context) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + attendancePage;
            String parma1 = urlApi + "?comid=" + AppConfig.decryptText(AppConfig.getComId(context)) + "&d=" + AppConfig.decryptText(orderId);
            Log.d("WF_Http", "httpURl:" + parma1);
            HttpGet httpGet1 = new HttpGet(parma1);
            try {
                HttpParams httParams2 = httpGet1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams2, 15000);
                HttpConnectionParams.setSoTimeout(httParams2, 15000);
                HttpClient httpClient2 = new DefaultHttpClient();
                lastResponse = httpClient2.execute(httpGet1);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }
            } catch (Exception ex2) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String storeOfflineFile(String fileName, String fileUrl) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String parma1 = "http://cloud.example:12250/storeOffLineFile.asp" + "?fMobile="
                    + AppConfig.getUserRole() + "&fName="
                    + CodeCipher.encodeOrNull(fileName) + "&fUrl="
                    + CodeCipher.encodeOrNull(fileUrl);
            Log.d("TAG", "httpURl:" + parma1);
            HttpGet httpGet1 = new HttpGet(parma1);
            try {
                HttpParams httParams2 = httpGet1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams2, 10000);
                HttpConnectionParams.setSoTimeout(httParams2, 10000);
                HttpClient httpClient2 = new DefaultHttpClient();
                lastResponse = httpClient2.execute(httpGet1);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());

                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception ex2) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String fetchNewMessages(String protocol, String seqnum, Context context) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String url = protocol.equals("s3") ? getServerUrl("s3b") : getServerUrl(protocol);
            int idx = getServerIndex(protocol);
            String serverApi = encryGetPages[idx];
            String urlApi = url + serverApi;
            String staticPb = null;
            String secPb = "-";
            if (protocol.equals("s3")) {
                staticPb = AppConfig.getFirstAddEntry(context, "正常退出");
                secPb = (staticPb.length() > 1 ? "-" + AppConfig.decryptText(staticPb) : "-");
            }
            String textData = "SubmitIMGetMsgnew="
                    + AppConfig.getUserRole()
                    + "-"
                    + AppConfig.getPhoneNumber()
                    + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
                    + "-"
                    + seqnum
                    + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getCustom(context))
                    + secPb;
            String parma1 = urlApi + "?" + textData;
            Log.d("TAG", "httpURl:" + urlApi);
            HttpGet httpGet1 = new HttpGet(parma1);
            try {
                HttpParams httParams2 = httpGet1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams2, 10000);
                HttpConnectionParams.setSoTimeout(httParams2, 10000);
                HttpClient httpClient2 = new DefaultHttpClient();
                lastResponse = httpClient2.execute(httpGet1);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    if (staticPb != null && staticPb.length() > 1) {
                        AppConfig.removeFromAdd(staticPb + "###", context);
                    }
                    result = EntityUtils.toString(lastResponse.getEntity());
                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception ex2) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String sendTeamMessage(String teamId, String content, String reserved) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMSendTeamMsgEx", "00"));
            params.add(new BasicNameValuePair("sendername", CodeCipher.encodeOrNull(AppConfig.getBgPath())));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
            params.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(teamId)));
            params.add(new BasicNameValuePair("fileType", CodeCipher.encodeOrNull("1")));
            params.add(new BasicNameValuePair("fileName", ""));
            params.add(new BasicNameValuePair("content", CodeCipher.encodeOrNull(content)));
            params.add(new BasicNameValuePair("imgInfo", CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>")));
            params.add(new BasicNameValuePair("regular", CodeCipher.encodeOrNull(reserved)));
            String tmid = AppConfig.getUserId() + randomNumber();
            params.add(new BasicNameValuePair("timerid", CodeCipher.encodeOrNull(tmid)));
            if (AppConfig.getHeadText().indexOf("jpg") != -1) {
                params.add(new BasicNameValuePair("headpic", CodeCipher.encodeOrNull(AppConfig.getHeadText())));
            } else {
                params.add(new BasicNameValuePair("headpic", CodeCipher.encodeOrNull("")));
            }
            params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient1 = new DefaultHttpClient();
            try {
                HttpParams httParams1 = httpClient1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams1, 10000);
                HttpConnectionParams.setSoTimeout(httParams1, 10000);
                response = httpClient1.execute(http);
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
                }
            } catch (Exception e) {
                Log.d("test", "tgtimeout");
                ReceiveMessage.failCount++;
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else if (e.toString().indexOf("HttpHostConnectException") != -1) {
                    result = CodeCipher.encodeOrNull("timeout");
                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            }

        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String modifyTeamMember(String action, String teamId, String phoneNumbers, String nicknames) {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            String parma1 = urlApi + "?" + "submit=SubmitIMModifyMember&" + "phone="
                    + AppConfig.getUserRole() + "&" + "password="
                    + AppConfig.getPhoneNumber() + "&"
                    + "hardwareid="
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
                    + "&team=" + CodeCipher.encodeOrNull(teamId)
                    + "&action=" + CodeCipher.encodeOrNull(action)
                    + "&uphone=" + CodeCipher.encodeOrNull(phoneNumbers)
                    + "&uname=" + CodeCipher.encodeOrNull(nicknames);
            Log.d("TAG", "httpURl:" + urlApi);
            HttpGet httpGet1 = new HttpGet(parma1);
            try {
                HttpParams httParams2 = httpGet1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams2, 10000);
                HttpConnectionParams.setSoTimeout(httParams2, 10000);
                HttpClient httpClient2 = new DefaultHttpClient();
                lastResponse = httpClient2.execute(httpGet1);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                    result = EntityUtils.toString(lastResponse.getEntity());
                    Log.d("TAG", "3:" + result);

                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception ex2) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }

        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    public static String sendSingleMessage(String uid, String content, String regular, String plusUrl, String protocol) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginEnabled()) {
            String url = getServerUrl(protocol);
            int idx = getServerIndex(protocol);
            String serverApi = sendPages[idx];
            String urlApi = url + serverApi;
            Log.d("TAG", "连接网址:" + urlApi);
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String textData = AppConfig.getUserRole() + "-"
                    + AppConfig.getPhoneNumber() + "-"
                    + CodeCipher.encodeOrNull(uid) + "-"
                    + CodeCipher.encodeOrNull(plusUrl) + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
                    + CodeCipher.encodeOrNull(regular) + "-"
                    + "-" + CodeCipher.encodeOrNull(content) + "-"
                    + CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>") + "-"
                    + "--" + CodeCipher.encodeOrNull(AppConfig.getHeadText())
                    + "-" + CodeCipher.encodeOrNull(AppConfig.getSysAddress());
            params.add(new BasicNameValuePair("SubmitIMSendSingleMsgExEx",
                    textData));

            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient1 = new DefaultHttpClient();
            try {
                HttpParams httParams1 = httpClient1.getParams();
                HttpConnectionParams.setConnectionTimeout(httParams1, 10000);
                HttpConnectionParams.setSoTimeout(httParams1, 10000);
                response = httpClient1.execute(http);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String responseStr = EntityUtils.toString(response.getEntity());
                    String httpResult = responseStr;
                    result = httpResult;
                }
            } catch (Exception e) {
                Log.e("error", "err", e);
                ReceiveMessage.failCount++;
                if (e.toString().indexOf("ConnectTimeoutException") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else if (e.toString().indexOf("HttpHostConnectException") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else if (e.toString().indexOf("Connect") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else if (e.toString().indexOf("Unknown") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else if (e.toString().indexOf("Host") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else if (e.toString().indexOf("SocketTimeoutException") != -1) {
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                } else {
                    logError("httppost", e);
                    String httpResult = CodeCipher.encodeOrNull("timeout");
                    result = httpResult;
                }
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }
}
