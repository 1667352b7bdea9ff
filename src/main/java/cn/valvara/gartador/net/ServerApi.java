package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class ServerApi {
	private static HttpResponse response;
	/**
	 * 登录的版本号
	 */
	public static String version = "5.018";
	private final static int TIMEOUT = 10000;
	public static String encryServerPage = "Encryserver.asp";
	public static String backupServerPage = "Encryserver.asp";
	public static String serverPage = "Encryserver.asp";
	public static String fallbackServerPage = "Encryserver.asp";
	public static String sendPage = "Encrysend.asp";
	public static String getPage = "Encryget.asp";
	public static String loginExPage = "Encryloginex.asp";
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
	public static String appPage = "NewGetApp.asp";
	public static String[] serverPages = new String[] { encryServerPage, backupServerPage,
			serverPage, fallbackServerPage };
	public static String[] sendPages = new String[] { sendPage, sendPage, sendPage, sendPage };
	public static String[] encryGetPages = new String[] { getPage, getPage, getPage, getPage };

	/**
	 * 退出登录
	 * 
	 * @return
	 */
	public static String logout() {
		AppConfig.setSound(false);
		String result = null;
		if (AppConfig.isLoginEnabled()) {
			String httpUrl = AppConfig.getServerUrl() + loginExPage;
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("SubmitIMLogOut", "00"));
			pairs.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			pairs.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
			pairs.add(new BasicNameValuePair("hardwareid", CodeCipher
					.encodeOrNull(AppConfig.getSysAddress())));
			try {
				request.setEntity(new UrlEncodedFormEntity(pairs, "gb2312"));

				DefaultHttpClient client = new DefaultHttpClient();
				HttpParams httpParams = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
				HttpResponse httpResponse = client.execute(request);

				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
				}
				// 如果连接服务器超时，做透明处理
			} catch (Exception e) {
				ReceiveMessage.failCount++;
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

	// 上传当前位置到服务器
	public static String reportLocation( double x , double y, Context context) {
		String result;
		if (AppConfig.isLoginEnabled()) {
			String httpurl = AppConfig.getServerUrl() + "imNoticelose.asp";
			String url = httpurl + "?" + "phone=" 
			+ AppConfig.getUserRole() + "&" + "who=" 
			+ AppConfig.decryptText(AppConfig.getBgPath()) + "&" + "comid="
					+ AppConfig.decryptText(AppConfig.getComId(context)) + "&" + "x="
					+ AppConfig.decryptText(x + "") + "&" + "y="
					+ AppConfig.decryptText(y + "");

			Log.d("pilay", "httpURl:" + url);
			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == 200) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				return CodeCipher.encodeOrNull("timeout");
			}
			result = CodeCipher.encodeOrNull("timeout");
		} else {
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	// 处理好友 分享文件 信息
	public static String fetchShareDownloads(Context context) {
		String result = null;

		if (AppConfig.isLoginEnabled()) {
			String httpUrl = AppConfig.getServerUrl() + "getdownloadEnyEx2.asp";
			Log.d("TAG", "共享网址:" + httpUrl);
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			pairs.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
			pairs.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull("JustForSystem")));
			pairs.add(new BasicNameValuePair("type", CodeCipher.encodeOrNull("2")));
			pairs.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig
					.getCustom(context))));
			try {
				request.setEntity(new UrlEncodedFormEntity(pairs, "gb2312"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpParams httpParams = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
				HttpResponse httpResponse = client.execute(request);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
				}
				// 如果连接服务器超时，做透明处理
			} catch (Exception e) {
				if (e.toString().indexOf("ConnectTimeoutException") != -1) {
					result = "timeout";
				} else {
					result = "timeout";
				}
			}
		} else {
			result = "timeout";
		}

		return result;
	}

	public static String submitLocation(Context context, String locationType, String msg) {
		String data = AppConfig.getFirstAddEntry(context, msg);
		String close = "";
		if (data.length() > 1) {
			if (!msg.equals("正常退出")){
				close = AppConfig.decryptText(data + "-close%%");
			}
			else{
				close = AppConfig.decryptText(data);
			}
		}

		String httpurl = "http://im.server.example:12250/Encryget.asp";
		String url = httpurl + "?" + "SubmitIMGetLoc=" + AppConfig.getUserRole() + "-"+close
				+ "-" + CodeCipher.encodeOrNull(locationType);

		Log.d("erroe", "httpURl:" + url);

		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient client;

		try {
			client = new DefaultHttpClient();
			HttpParams httpParams = httpRequest.getParams();

			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			response = client.execute(httpRequest);

			if (response.getStatusLine().getStatusCode() == 200) {
				if (data != null && data.length() > 1) {
					AppConfig.removeFromAdd(data + "" + "###", context);
				}
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			return CodeCipher.encodeOrNull("timeout");
		}
		return CodeCipher.encodeOrNull("OK|");
	}

	// 上传 信标数据到服务器
	public static String sendBeaconData(Context context, String who, String date, String type,
			String attachStr) {
		String result;

		if (AppConfig.isLoginEnabled()) {
			String httpUrl = AppConfig.getServerUrl() + locationPage;
			String url = httpUrl + "?" + who + "=1&" + "phone=" + AppConfig.decryptText(date) + "&"
					+ "date=" + AppConfig.decryptText(type) + "&" + "comid="
					+ AppConfig.decryptText(AppConfig.getComId(context)) + "&" + "beacon="
					+ AppConfig.decryptText(AppConfig.getDeviceId()) + attachStr;

			Log.d("ibeacon", "httpURl:" + url);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == 200) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				return CodeCipher.encodeOrNull("timeout");
			}
			result = CodeCipher.encodeOrNull("timeout");
		} else {
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	// 获取好友圈 消息处理
	public static String fetchTimerMessages(String team) {
		String result;

		if (AppConfig.isLoginEnabled()) {
			result = null;
			String httpUrl = AppConfig.getServerUrl() + serverPage;
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("SubmitIMGetTimerMsg", "00"));
			pairs.add(new BasicNameValuePair("phone", CodeCipher.encodeOrNull(AppConfig.getUserId())));
			pairs.add(new BasicNameValuePair("password", CodeCipher.encodeOrNull(AppConfig.getProvince())));
			pairs.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(team)));
			Log.d("test","team:" + team + " phone:" + AppConfig.getUserId());
			try {
				request.setEntity(new UrlEncodedFormEntity(pairs, "gb2312"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpParams httpParams = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
				HttpResponse httpResponse = client.execute(request);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
				}
				// 如果连接服务器超时，做透明处理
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

	// 获取团队人员信息
	public static String fetchMembers(String team, Context context) {
		String httpUrl = AppConfig.getServerUrl() + companyInfoPage;
		String url = httpUrl + "?SubmitGetMember=1&team=" + AppConfig.decryptText(team) + "&comid="
				+ AppConfig.decryptText(AppConfig.getComId(context));

		HttpGet httpRequest = new HttpGet(url);
		String result;
		DefaultHttpClient client;
		try {
			client = new DefaultHttpClient();
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			response = client.execute(httpRequest);
			result = (response.getStatusLine().getStatusCode() == 200) ? EntityUtils
					.toString(response.getEntity()) : "timeout";
		} catch (Exception e) {
			result = "timeout";
			Log.e("http", "httppost:", e);
		}

		return result;
	}

	/**
	 * 登录処理. result是服务器返回的消息, 我就写在result中由客户端解析了.
	 * 
	 * @param phone
	 *            , 用户id
	 * @param password
	 *            , 用户密码
	 * @return 由服务器返回的消息
	 */
	public static String login(String phone, String password) {
		String result = null;
		String httpUrl = "http://im.server.example:12250/" + serverPage;
		HttpPost request = new HttpPost(httpUrl);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("SubmitIMLogin", "00"));
		pairs.add(new BasicNameValuePair("phone", phone));
		pairs.add(new BasicNameValuePair("password", password));
		pairs.add(new BasicNameValuePair("platform", CodeCipher.encodeOrNull("AD")));
		pairs.add(new BasicNameValuePair("version", CodeCipher.encodeOrNull("5.004")));
		String sysAddr = AppConfig.getSysAddress();
		pairs.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(sysAddr)));
		try {
			request.setEntity(new UrlEncodedFormEntity(pairs, "gb2312"));
			DefaultHttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
			HttpResponse httpResponse = client.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	// 获取 消息记录
	public static String fetchMessages(String msgType, String readId, Context context) {
		String result = null;
		if (AppConfig.isLoginEnabled()) {
			String httpUrl = ServerApi.getServerUrl(msgType) 
					+ ServerApi.encryGetPages[ServerApi.getServerIndex(msgType)];
			String url = httpUrl + "?submit=SubmitIMGetMsgEx&phone=" + AppConfig.getUserRole() + "&"
					+ "password=" + AppConfig.getPhoneNumber() + "&" + "hardwareid="
					+ CodeCipher.encodeOrNull(AppConfig.getSysAddress()) + "&readid=" + readId
					+ "&order=" + CodeCipher.encodeOrNull(AppConfig.getCustom(context));

			Log.d("TAG", "httpURl:" + httpUrl);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);
				response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == 200) {
					String s = EntityUtils.toString(response.getEntity());
					return s;
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				return CodeCipher.encodeOrNull("timeout");
			}
			result = CodeCipher.encodeOrNull("OK|");
		} else {
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	// 连接登录服务器
	public static String connectLogin(String phonenum, String password, String sid) {
		String result = null;
		String httpUrl = "http://im.server.example:12250/" + loginPage;
		String httpurl = phonenum + "-" + password + "-" + CodeCipher.encodeOrNull("AD") + "-"
				+ CodeCipher.encodeOrNull(version) + "-" + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
				+ "---" + CodeCipher.encodeOrNull(sid);
		String url = httpUrl + "?submitimlogin=" + httpurl;
		Log.d("TAG", "连接网址:" + httpUrl);
		Log.d("TAG", "custom:" + sid);
		HttpGet request = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
		try {
			HttpResponse httpResponse = client.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			Log.d("TAG", "换服务器计数:" + AppConfig.launchCount);
			// 第二次失败时重置计数并设置换服务器标志
			if (AppConfig.launchCount > 0) {
				AppConfig.launchCount = 0;
				AppConfig.useCloudServer = true;
			} else {
				AppConfig.launchCount++;
			}
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	/**
	 * 好友圈请求. 未登录时只允许 getdaysum 和 getpublicex 操作.
	 * 
	 * @param action
	 *            , 操作
	 * @param phone
	 *            , vest 参数
	 * @param content
	 *            , 附加的查询参数
	 * @return 由服务器返回的消息
	 */
	public static String submitBlog(String action, String phone, String content,
			Context context) {
		String resp;
		if (AppConfig.isLoginEnabled() || action.equals("getdaysum") || action.equals("getpublicex")) {
			String httpURl = AppConfig.getServerUrl() + blogPage;

			String url = httpURl + "?submit=submitimblog" + "&phone=" + AppConfig.getUserRole()
					+ "&sendername=" + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "&vest="
					+ CodeCipher.encodeOrNull(phone) + "&headpic="
					+ CodeCipher.encodeOrNull(AppConfig.getHeadText()) + "&action="
					+ CodeCipher.encodeOrNull(action) + "&order="
					+ AppConfig.decryptText(AppConfig.getCustom(context)) + content;

			Log.d("blog", "httpURl:" + url);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == 200) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				return CodeCipher.encodeOrNull("timeout");
			}
			resp = CodeCipher.encodeOrNull("timeout");
		} else {
			resp = CodeCipher.encodeOrNull("timeout");
		}
		return resp;
	}

	
}
