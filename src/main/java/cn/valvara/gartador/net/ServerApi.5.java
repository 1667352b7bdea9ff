package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.security.crypto.StringGuard;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

// Builds and sends HTTP requests to the server pages and reads back the replies.
public final class ServerApi {
	private static HttpResponse lastResponse;

	public static String version = "5.018";
	public static String backupServerPage = "Encryserver.asp";
	public static String serverPage = "Encryserver.asp";
	public static String sendPage = "Encrysend.asp";
	public static String loginExPage = "Encryloginex.asp";
	public static String loginPage = "Newlogin.asp";
	public static String gamePage = "Encrygame.asp";
	public static String workflowPage = "imworkflowEx.asp";
	public static String attendancePage = "imKQri.asp";
	public static String locationPage = "NewLoc.asp";
	public static String appPage = "NewGetApp.asp";
	public static String sendPages[] = { sendPage, sendPage, sendPage, sendPage };

	public static String sendGroupMessage(String to, String extra,
			String gpstime, String gpslong, String gpslab, String page) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {
			String addUserURL = getServerUrl(page)
					+ sendPages[getServerIndex(page)];
			Log.d("TAG", "连接网址:" + addUserURL);
			final HttpPost httppost = new HttpPost(addUserURL);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();

			String value = AppConfig.getUserRole() + "-"
					+ AppConfig.getPhoneNumber() + "-"
					+ CodeCipher.encodeOrNull(to) + "-"
					+ CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
					+ CodeCipher.encodeOrNull(gpslong) + "-"
					+ CodeCipher.encodeOrNull(gpslab) + "-"
					+ CodeCipher.encodeOrNull(gpstime) + "-"
					+ CodeCipher.encodeOrNull(0 + "," + gpslab + ","
							+ "pic" + "," + "UDID" + "," + "<<时间>>") + "-"
					+ CodeCipher.encodeOrNull(AppConfig.getSenderInfo()) + "-"
					+ CodeCipher.encodeOrNull(AppConfig.getSysAddress()) + "-"
					+ CodeCipher.encodeOrNull(extra);
			// the password is masked before logging
			Log.d("TAG", "传入参数:" + value.replace(
					"-" + AppConfig.getPhoneNumber() + "-", "-***-"));

			params.add(new BasicNameValuePair("SubmitIMSendGroupMsgExEx",
					value));

			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();

				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);
				}
			} catch (Exception ex) {
				Log.e("error", "err", ex);
				ReceiveMessage.failCount++;

				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("HttpHostConnectException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Connect") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Unknown") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Host") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("SocketTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else {

					logError("httppost", ex);
					serverResult = CodeCipher.encodeOrNull("timeout");
				}
			}
		} else {
			serverResult = CodeCipher.encodeOrNull("timeout");
		}

		return serverResult;
	}

	public static String fetchGroupRef(String team) {
		String serverResult = null;
		int statusCode = 0;
		if (AppConfig.isLoginEnabled()) {
			String sumURL = AppConfig.getServerUrl() + serverPage;
			sumURL += "?submit=SubmitIMGetGroupRef&phone="
					+ AppConfig.getUserRole() + "&password="
					+ AppConfig.getPhoneNumber() + "&hardwareid="
					+ CodeCipher.encodeOrNull(AppConfig.getSysAddress())
					+ "&team=" + CodeCipher.encodeOrNull(team) + "";
			// the password is masked before logging
			Log.d("TAG", "httpURl:" + sumURL.replace(
					"&password=" + AppConfig.getPhoneNumber(), "&password=***"));
			final HttpGet httpget = new HttpGet(sumURL);
			try {
				HttpParams httpParameters = httpget.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpClient httpclient = new DefaultHttpClient();
				lastResponse = httpclient.execute(httpget);
				statusCode = lastResponse.getStatusLine().getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = lastResponse.getEntity();
					serverResult = EntityUtils.toString(he);
					Log.d("TAG", "3:" + serverResult);
				} else {
					serverResult = CodeCipher.encodeOrNull("OK|");
				}
			} catch (Exception ex) {
				ReceiveMessage.failCount++;
				serverResult = CodeCipher.encodeOrNull("timeout");
			}
		} else {
			return  CodeCipher.encodeOrNull("timeout");
		}
		return serverResult;
	}

	public static String fetchGroup(String team, String group) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {

			final String TAGS = "T";
			final String addUserURL = AppConfig.getServerUrl() + serverPage;
			Log.d(TAGS, "team:" + team);
			Log.d(TAGS, "Group:" + group);

			final HttpPost httppost = new HttpPost(addUserURL);
			try {
				final List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("SubmitIMGetGroup", "00"));
				params.add(new BasicNameValuePair("phone", AppConfig
						.getUserRole()));
				params.add(new BasicNameValuePair("password", AppConfig
						.getPhoneNumber()));
				params.add(new BasicNameValuePair("hardwareid", CodeCipher
						.encodeOrNull(AppConfig.getSysAddress())));
				params.add(new BasicNameValuePair("team", CodeCipher
						.encodeOrNull(team)));
				params.add(new BasicNameValuePair("grp", CodeCipher
						.encodeOrNull(group)));
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();
				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);

				} else {
					serverResult = null;
				}

			} catch (Exception ex) {
				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else {
					serverResult = CodeCipher.encodeOrNull("timeout");
				}

			}
		} else {
			return CodeCipher.encodeOrNull("timeout");
		}
		return serverResult;
	}

	public static String fetchSharedList(String team, String type,
			Context ctx) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {

			final String TAGS = "TAG";
			final String addUserURL = AppConfig.getServerUrl()
					+ "getdownloadEnyEx3.asp";
			Log.d(TAGS, "共享网址:" + addUserURL);

			final HttpPost httppost = new HttpPost(addUserURL);

			try {
				final List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("phone", AppConfig
						.getUserRole()));
				params.add(new BasicNameValuePair("password", AppConfig
						.getPhoneNumber()));
				params.add(new BasicNameValuePair("team", CodeCipher
						.encodeOrNull(team)));
				params.add(new BasicNameValuePair("type", CodeCipher
						.encodeOrNull(type)));
				params.add(new BasicNameValuePair("order", CodeCipher
						.encodeOrNull(AppConfig.getCustom(ctx))));
				params.add(new BasicNameValuePair("who", CodeCipher
						.encodeOrNull(AppConfig.getBgPath())));
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();
				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);
				} else {
					serverResult = null;
				}

			} catch (Exception ex) {
				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = "timeout";
				} else {
					serverResult = "timeout";
				}

			}
		} else {
			return "timeout";
		}
		return serverResult;
	}

	public static String buildGroup2(String team, String group,
			String listgroup) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {
			final String addUserURL = AppConfig.getServerUrl() + serverPage;

			final HttpPost httppost = new HttpPost(addUserURL);
			try {
				final List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("SubmitIMBuildGroupEx", "00"));
				params.add(new BasicNameValuePair("phone", AppConfig
						.getUserRole()));
				params.add(new BasicNameValuePair("Sendername", CodeCipher
						.encodeOrNull(AppConfig.getBgPath())));
				params.add(new BasicNameValuePair("password", AppConfig
						.getPhoneNumber()));
				params.add(new BasicNameValuePair("hardwareid", StringGuard
						.guard(AppConfig.getSysAddress())));
				params.add(new BasicNameValuePair("team", CodeCipher
						.encodeOrNull(team)));
				params.add(new BasicNameValuePair("grp", CodeCipher
						.encodeOrNull(group)));
				params.add(new BasicNameValuePair("grplist", CodeCipher
						.encodeOrNull(listgroup)));
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();

				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);

				} else {
					serverResult = null;
				}

			} catch (Exception ex) {
				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else {
					serverResult = CodeCipher.encodeOrNull("timeout");
				}

			}
		} else {
			return CodeCipher.encodeOrNull("timeout");
		}

		return serverResult;
	}

	public static String sendBusinessMessage(String to, String gpstime,
			String gpslong, String gpslab) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {
			String addUserURL = AppConfig.getServerUrl() + sendPage;
			Log.d("TAG", "发送路径:" + addUserURL);
			final HttpPost httppost = new HttpPost(addUserURL);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();

			String value = AppConfig.getUserRole() + "-"
					+ AppConfig.getPhoneNumber() + "-"
					+ CodeCipher.encodeOrNull(to) + "-"
					+ CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
					+ CodeCipher.encodeOrNull(gpslong) + "-"
					+ CodeCipher.encodeOrNull(gpslab) + "-"
					+ CodeCipher.encodeOrNull(gpstime) + "-"
					+ CodeCipher.encodeOrNull(0 + "," + gpslab + ","
							+ "pic" + "," + "UDID" + "," + "<<时间>>") + "-"
					+ CodeCipher.encodeOrNull(AppConfig.getSysAddress());
			// the password is masked before logging
			Log.d("TAG", "传入参数:" + value.replace(
					"-" + AppConfig.getPhoneNumber() + "-", "-***-"));

			params.add(new BasicNameValuePair("SubmitIMSendBusinessMsg",
					value));

			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();

				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);

				}
			} catch (Exception ex) {
				Log.e("error", "err", ex);
				ReceiveMessage.failCount++;

				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("HttpHostConnectException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Connect") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Unknown") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("Host") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else if (ex.toString().indexOf("SocketTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else {

					logError("httppost", ex);
					serverResult = CodeCipher.encodeOrNull("timeout");
				}
			}
		} else {
			serverResult = CodeCipher.encodeOrNull("timeout");
		}

		return serverResult;
	}

	
	public static String fetchQqTimeline() {
	      String result = null;
	      int statusCode = 0;
	      final String appkey = "YOUR_APP_KEY";
	       
	      final String signmode="HMAC-SHA1";
	       final String signature="YOUR_OAUTH_SIGNATURE";
	       String url = "http://open.t.qq.com/api/trends/t?oauth_consumer_key="+appkey+
	                "&oauth_nonce="+randomString()+
	                "&oauth_signature="+signature+
	                "&oauth_signature_method="+signmode+
	                "&oauth_timestamp="+currentTimestamp()+
	                "&oauth_token=null&oauth_version=1.0";
	       
	       url=url+"&format=json&reqnum=50&pos=0&type=1";
	       
	      
	      final HttpGet httpget = new HttpGet(url);
	      try {
	         HttpParams httpParameters = httpget.getParams();
	         HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
	         HttpConnectionParams.setSoTimeout(httpParameters, 10000);
	         final HttpClient httpclient = new DefaultHttpClient();
	         lastResponse = httpclient.execute(httpget);
	         statusCode = lastResponse.getStatusLine().getStatusCode();
	         if (statusCode == 200) {
	            final HttpEntity he = lastResponse.getEntity();
	            result = EntityUtils.toString(he);
	         } else {
	            result = "timeout";
	         }
	      } catch (Exception e) {
	         Log.e("http", "httppost:", e);
	         result = "timeout";
	      }
	      return result;
	}


	
	public static String fetchWeiboTimeline() {
		String result = null;
		int statusCode = 0;
		if(AppConfig.isLoginEnabled() && AppConfig.getWeiboAuth()!=null){
			
			
			final String url =
					"https://api.weibo.com/2/statuses/public_timeline.json?" +
							"access_token="+AppConfig.getWeiboAuth().getToken();
			Log.d("http", "微博网址:"+url);
			final HttpGet httpget = new HttpGet(url);
			try {
				HttpParams httpParameters = httpget.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				final HttpClient httpclient = createHttpClient();
				lastResponse = httpclient.execute(httpget);
				statusCode = lastResponse.getStatusLine().getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = lastResponse.getEntity();
					result = EntityUtils.toString(he);
				} else {
					result = "timeout";
				}
			} catch (Exception e) {
				Log.e("http", "httppost:", e);
				result = "timeout";
			}
		}else{
			result = "timeout";
		}
		
		return result;
	}

	public static String fetchVersion(String platfrom) {
		String serverResult = null;

		if (AppConfig.isLoginEnabled()) {
			final String addUserURL = AppConfig.getServerUrl() + loginExPage;
			final HttpPost httppost = new HttpPost(addUserURL);

			try {
				final List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("SubmitIMGetVersion", "00"));
				params.add(new BasicNameValuePair("platform", CodeCipher
						.encodeOrNull(platfrom)));
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

				final HttpClient httpclient = new DefaultHttpClient();
				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse response = httpclient.execute(httppost);
				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);

				} else {
					serverResult = null;
				}
			} catch (Exception ex) {
				serverResult = CodeCipher.encodeOrNull("timeout");

			}
		} else {
			serverResult = CodeCipher.encodeOrNull("timeout");
		}
		return serverResult;

	}

	public static String quitGroup(String team, String group) {
		String serverResult = null;
		if (AppConfig.isLoginEnabled()) {
			final String addUserURL = AppConfig.getServerUrl() + serverPage;
			final HttpPost httppost = new HttpPost(addUserURL);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("SubmitIMQuitGroup", "00"));
			params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			params.add(new BasicNameValuePair("sendername", CodeCipher
					.encodeOrNull(AppConfig.getBgPath())));
			params.add(new BasicNameValuePair("password", AppConfig
					.getPhoneNumber()));
			params.add(new BasicNameValuePair("hardwareid", CodeCipher
					.encodeOrNull(AppConfig.getSysAddress())));
			params.add(new BasicNameValuePair("team", CodeCipher
					.encodeOrNull(team)));
			params.add(new BasicNameValuePair("grp", CodeCipher
					.encodeOrNull(group)));
			StringBuffer tmpbuffer = new StringBuffer();
			for (NameValuePair p : params) {
				// the password is masked before logging
				String logValue = "password".equals(p.getName()) ? "***" : p.getValue();
				tmpbuffer.append("&" + p.getName() + "=" + logValue);

			}
			Log.d("TAG", AppConfig.getServerUrl() + serverPage
					+ tmpbuffer.toString());

			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpClient httpclient = new DefaultHttpClient();

				HttpParams httpParameters = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				final HttpResponse response = httpclient.execute(httppost);

				final int statusCode = response.getStatusLine()
						.getStatusCode();
				if (statusCode == 200) {
					final HttpEntity he = response.getEntity();
					serverResult = EntityUtils.toString(he);

				} else {
					serverResult = null;
				}
			} catch (Exception ex) {
				if (ex.toString().indexOf("ConnectTimeoutException") != -1) {
					serverResult = CodeCipher.encodeOrNull("timeout");
				} else {
					serverResult = CodeCipher.encodeOrNull("timeout");
				}
			}
		} else {
			serverResult =  CodeCipher.encodeOrNull("timeout");
		}
		return serverResult;
	}

}
