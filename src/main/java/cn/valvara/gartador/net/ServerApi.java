package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * All members are static, and every request method creates its own client and request objects, so
 * calls share nothing except static fields and the AppConfig and ReceiveMessage state they read or
 * bump. Callers may run several requests at once, and each still gets its own connection.
 */
public final class ServerApi {
	private static HttpResponse response;
	/**
	 * 登录的版本号
	 */
	public static String version = "5.018";
	/**
	 * Milliseconds used for both the connect and the socket timeout in logout,
	 * fetchShareDownloads, fetchTimerMessages, login and connectLogin. Every other method writes
	 * 10000 or 15000 directly, so changing this constant leaves them untouched.
	 */
	private final static int TIMEOUT = 10000;
	/**
	 * Page names are joined to a base URL by plain concatenation, so each base, whether from
	 * getServerUrl or AppConfig.getServerUrl(), must end with "/". The four server page fields
	 * hold the same value, so the configured, backup and fallback names all point at one page.
	 */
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
	//商务
	public static String businessPage = "encrybusiness.asp";
	public static String workflowPage = "imworkflowEx.asp";
	public static String attendancePage = "imKQri.asp";
	public static String companyInfoPage = "NewGetComInfo.asp";
	public static String salesPage = "NewSales.asp";
	public static String locationPage = "NewLoc.asp";
	public static String appPage = "NewGetApp.asp";
	/**
	 * Built from the four page fields during class initialization. Reassigning any of those fields
	 * later leaves this array holding the old value.
	 */
	public static String[] serverPages = new String[] { encryServerPage, backupServerPage,
			serverPage, fallbackServerPage };
	/**
	 * All four entries are copies of sendPage taken when the class loads, so reassigning sendPage
	 * later does not change them. getServerIndex(serverUrl) must return 0 to 3, or the lookup
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] sendPages = new String[] { sendPage, sendPage, sendPage, sendPage };
	/**
	 * Indexed by getServerIndex(code) in fetchMessages and fetchNewMessages. It holds four copies
	 * of getPage taken at class load, so every index currently gives the same page, and only the
	 * base URL from getServerUrl differs between servers.
	 */
	public static String[] encryGetPages = new String[] { getPage, getPage, getPage, getPage };

	/**
	 * 退出登录
	 * 
	 * @return
	 */
	public static String logout() {
		// Sound is turned off before the login check, so it stays off even when logout is refused
		// or the request fails. When login is allowed, the logout command is posted to loginExPage
		// on the configured server. A 200 reply returns its body unchanged, a non-200 status
		// returns null, and any exception raises ReceiveMessage.failCount and returns encoded
		// "timeout".
		AppConfig.setSound(false);
		String result = null;
		if (AppConfig.isLoginAllowed()) {
			String httpUrl = AppConfig.getServerUrl() + loginExPage;
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// The phone field carries AppConfig.getUserRole() and the password field carries
			// AppConfig.getPhoneNumber(). Both go unencoded, while only the hardware id passes
			// through CodeCipher.encodeOrNull.
			pairs.add(new BasicNameValuePair("SubmitIMLogOut", "00"));
			pairs.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			pairs.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
			pairs.add(new BasicNameValuePair("hardwareid", CodeCipher
					.encodeOrNull(AppConfig.getSysAddress())));
			try {
				// UrlEncodedFormEntity percent-encodes each name and value in gb2312. Its
				// constructor can throw UnsupportedEncodingException, and because it sits inside
				// the try, that lands in the same catch as a network error and becomes "timeout".
				request.setEntity(new UrlEncodedFormEntity(pairs, "gb2312"));

				DefaultHttpClient client = new DefaultHttpClient();
				HttpParams httpParams = client.getParams();
				// These limits are set on the client's params, so they cover every request this
				// client runs, which here is the single POST below.
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
				HttpResponse httpResponse = client.execute(request);

				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
				}
				// 如果连接服务器超时，做透明处理
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				// Both branches yield the same encoded "timeout", so a connect timeout, a refused
				// host and a failure while reading the body all look alike to the caller.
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
		// Reports a coordinate pair to imNoticelose.asp on the configured server as a GET query
		// with the role, getBgPath(), company id and the two numbers. A 200 reply returns its
		// body. An exception raises failCount and returns encoded "timeout". A non-200 status also
		// ends in encoded "timeout", but through the fall-through below, without touching the
		// counter.
		String result;
		if (AppConfig.isLoginAllowed()) {
			String httpurl = AppConfig.getServerUrl() + "imNoticelose.asp";
			// The doubles become text through string concatenation before encoding: 116.4 becomes
			// "116.4", and 0.00001 becomes "1.0E-5". getUserRole() is inserted raw. The whole
			// string must be a legal URI, because the HttpGet below is built outside the try, and
			// its IllegalArgumentException would escape the method.
			String url = httpurl + "?" + "phone=" 
			+ AppConfig.getUserRole() + "&" + "who=" 
			+ CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "&" + "comid="
					+ CodeCipher.encodeOrNull(AppConfig.getCompanyId(context)) + "&" + "x="
					+ CodeCipher.encodeOrNull(x + "") + "&" + "y="
					+ CodeCipher.encodeOrNull(y + "");

			Log.d("pilay", "httpURl:" + url);
			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				// Timeouts on the request's params apply to this GET alone, at 15 seconds each
				// instead of the 10 used by most POST requests.
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				HttpResponse response = client.execute(httpRequest);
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
		// Asks getdownloadEnyEx2.asp for shared file entries using fixed team and type values.
		// Unlike most methods here, it returns the plain, unencoded string "timeout" when login is
		// not allowed and on any exception, and it never touches failCount. A non-200 status
		// leaves null.
		String result = null;

		if (AppConfig.isLoginAllowed()) {
			String httpUrl = AppConfig.getServerUrl() + "getdownloadEnyEx2.asp";
			Log.d("TAG", "共享网址:" + httpUrl);
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			pairs.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
			// Team and type are constants here. getSharedDownload posts to the same page with
			// caller-chosen values in these two fields and adds a who field.
			pairs.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull("JustForSystem")));
			pairs.add(new BasicNameValuePair("type", CodeCipher.encodeOrNull("2")));
			pairs.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig
					.getCustomFlag(context))));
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

	/**
	 * Sends one queued entry, taken from AppConfig.getMainAddEntry(context, msg), together with
	 * locationType to a fixed host instead of the configured server. There is no login check. The
	 * entry is removed from the queue only after the server answers 200.
	 */
	public static String submitLocation(Context context, String locationType, String msg) {
		String data = AppConfig.getMainAddEntry(context, msg);
		String close = "";
		// data must be non-null, since its length is read here. A length of 0 or 1 leaves close
		// empty, so the value becomes the role, then "--", then the encoded type, with an empty
		// middle slot.
		if (data.length() > 1) {
			// For any msg other than "正常退出", the marker "-close%%" is appended to the entry before
			// encoding, so it travels inside the encoded value rather than as its own dash slot.
			// For example, entry "A" with msg "x" encodes the text "A-close%%", while the same
			// entry with "正常退出" encodes just "A".
			if (!msg.equals("正常退出")){
				close = CodeCipher.encodeOrNull(data + "-close%%");
			}
			else{
				close = CodeCipher.encodeOrNull(data);
			}
		}

		String httpurl = "http://im.server.example:12250/Encryget.asp";
		// The query joins the raw role, the encoded entry and the encoded type with "-". The
		// string is not URL-encoded as a whole, so every piece must already be legal in a URI for
		// the HttpGet below to be built.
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
			HttpResponse response = client.execute(httpRequest);

			if (response.getStatusLine().getStatusCode() == 200) {
				// The entry is removed with "###" appended, matching the form the queue stores.
				// Removal happens before the body is read, so the entry is dropped even if reading
				// the body then throws, and that exception is reported below as encoded "timeout".
				if (data != null && data.length() > 1) {
					AppConfig.removeMainAdd(data + "" + "###", context);
				}
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			return CodeCipher.encodeOrNull("timeout");
		}
		// A non-200 status reaches this point. It returns encoded "OK|" and leaves the entry in
		// place, since removal only runs on 200.
		return CodeCipher.encodeOrNull("OK|");
	}

	// 上传 信标数据到服务器
	public static String sendBeaconData(Context context, String who, String date, String type,
			String attachStr) {
		// GET to locationPage, where who is used as the name of a query flag set to 1, so it must
		// be a legal parameter name. The argument named date is sent as phone and the one named
		// type as date. Then come the company id and AppConfig.getDeviceId() as beacon. attachStr
		// is appended raw and must begin with "&" if it adds parameters.
		String result;

		if (AppConfig.isLoginAllowed()) {
			String httpUrl = AppConfig.getServerUrl() + locationPage;
			// Only date, type, company id and device id are encoded. who and attachStr go in
			// exactly as passed, so the HttpGet below, built outside the try, throws
			// IllegalArgumentException if either holds a character not allowed in a URI.
			String url = httpUrl + "?" + who + "=1&" + "phone=" + CodeCipher.encodeOrNull(date) + "&"
					+ "date=" + CodeCipher.encodeOrNull(type) + "&" + "comid="
					+ CodeCipher.encodeOrNull(AppConfig.getCompanyId(context)) + "&" + "beacon="
					+ CodeCipher.encodeOrNull(AppConfig.getDeviceId()) + attachStr;

			Log.d("ibeacon", "httpURl:" + url);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				HttpResponse response = client.execute(httpRequest);
				// A 200 reply returns the body. An exception returns encoded "timeout" and raises
				// failCount. A non-200 status falls out of the try to the same encoded "timeout",
				// without raising the counter.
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
		// Posts SubmitIMGetTimerMsg to serverPage on the configured server. phone is filled from
		// AppConfig.getUserId() and password from AppConfig.getProvince(), each encoded, unlike
		// the many requests that send getUserRole() and getPhoneNumber() raw. Any exception yields
		// encoded "timeout" without touching failCount, and a non-200 status leaves null.
		String result;

		if (AppConfig.isLoginAllowed()) {
			result = null;
			String httpUrl = AppConfig.getServerUrl() + serverPage;
			HttpPost request = new HttpPost(httpUrl);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("SubmitIMGetTimerMsg", "00"));
			pairs.add(new BasicNameValuePair("phone", CodeCipher.encodeOrNull(AppConfig.getUserId())));
			pairs.add(new BasicNameValuePair("password", CodeCipher.encodeOrNull(AppConfig.getProvince())));
			pairs.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(team)));
			// Team and user id are written to logcat unencoded, before the request is sent.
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
		// There is no login check, so this always contacts companyInfoPage with the encoded team
		// and company id. A 200 reply returns the body. A non-200 status or any exception gives
		// plain unencoded "timeout", and failCount is never raised.
		String httpUrl = AppConfig.getServerUrl() + companyInfoPage;
		String url = httpUrl + "?SubmitGetMember=1&team=" + CodeCipher.encodeOrNull(team) + "&comid="
				+ CodeCipher.encodeOrNull(AppConfig.getCompanyId(context));

		HttpGet httpRequest = new HttpGet(url);
		String result;
		DefaultHttpClient client;
		try {
			client = new DefaultHttpClient();
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse response = client.execute(httpRequest);
			// The status test and the fallback share one expression. Only a 200 reads the entity,
			// and every other status maps directly to "timeout" without reading it.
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
		// Posts SubmitIMLogin to a fixed host with no login check, since this is the call that
		// starts a session. phone and password are sent exactly as given, while platform "AD", the
		// literal version "5.004" and the hardware id are encoded. A non-200 status returns null,
		// and any exception returns encoded "timeout" without touching failCount.
		String result = null;
		String httpUrl = "http://im.server.example:12250/" + serverPage;
		HttpPost request = new HttpPost(httpUrl);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("SubmitIMLogin", "00"));
		pairs.add(new BasicNameValuePair("phone", phone));
		pairs.add(new BasicNameValuePair("password", password));
		pairs.add(new BasicNameValuePair("platform", CodeCipher.encodeOrNull("AD")));
		// This sends the literal string "5.004", not the version field, so changing
		// ServerApi.version has no effect on this request.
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
		// Reads pending messages from the server chosen by msgType. getServerUrl supplies the base
		// URL and getServerIndex the encryGetPages slot. For example, "s2" gives the second fixed
		// base with index 1, while an unknown code such as "s9" falls back to the configured
		// server and index 2. msgType must be non-null, since both helpers call equals on it.
		String result = null;
		if (AppConfig.isLoginAllowed()) {
			String httpUrl = ServerApi.getServerUrl(msgType) 
					+ ServerApi.encryGetPages[ServerApi.getServerIndex(msgType)];
			// readId and the password are inserted raw, and only the hardware id and the custom
			// flag are encoded. The log line after this prints only the base URL, so the query
			// with the password does not reach logcat.
			String url = httpUrl + "?submit=SubmitIMGetMsgEx&phone=" + AppConfig.getUserRole() + "&"
					+ "password=" + AppConfig.getPhoneNumber() + "&" + "hardwareid="
					+ CodeCipher.encodeOrNull(AppConfig.getSysAddress()) + "&readid=" + readId
					+ "&order=" + CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context));

			Log.d("TAG", "httpURl:" + httpUrl);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);
				HttpResponse response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == 200) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				return CodeCipher.encodeOrNull("timeout");
			}
			// A non-200 status ends here with encoded "OK|" rather than "timeout", and failCount
			// is untouched. Exceptions return encoded "timeout" earlier and do raise the counter.
			result = CodeCipher.encodeOrNull("OK|");
		} else {
			result = CodeCipher.encodeOrNull("timeout");
		}
		return result;
	}

	// 连接登录服务器
	public static String connectLogin(String phonenum, String password, String sid) {
		// Logs in with a GET to loginPage on a fixed host. phonenum, password, the platform "AD",
		// the version field, the hardware id and sid are packed into one submitimlogin value. The
		// "---" before sid leaves two empty slots, giving eight slots in all. phonenum and
		// password go in raw, so a "-" inside either shifts every later slot.
		String result = null;
		String httpUrl = "http://im.server.example:12250/" + loginPage;
		String httpurl = phonenum + "-" + password + "-" + CodeCipher.encodeOrNull("AD") + "-"
				+ CodeCipher.encodeOrNull(version) + "-" + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
				+ "---" + CodeCipher.encodeOrNull(sid);
		String url = httpUrl + "?submitimlogin=" + httpurl;
		Log.d("TAG", "连接网址:" + httpUrl);
		Log.d("TAG", "custom:" + sid);
		// The request and client are built before the try, so an IllegalArgumentException from a
		// URI-illegal character in phonenum or password escapes the method instead of being
		// counted as a failure.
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
			// Failures alternate. With launchCount at 0, the first failure raises it to 1. The
			// next failure finds it above 0, resets it to 0 and sets AppConfig.useCloudServer, and
			// a third failure starts the cycle again. A success or a non-200 reply leaves
			// launchCount unchanged, so the two failures need not be back to back.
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
		// Allowed without login only for the actions "getdaysum" and "getpublicex". When login is
		// not allowed, action is compared, so a null action then throws NullPointerException. The
		// phone argument is sent as vest, while the phone query field carries getUserRole().
		String resp;
		if (AppConfig.isLoginAllowed() || action.equals("getdaysum") || action.equals("getpublicex")) {
			String httpURl = AppConfig.getServerUrl() + blogPage;

			// content is appended raw after the encoded fields, so it must supply its own leading
			// "&" for each extra parameter. Any character not allowed in a URI makes the HttpGet
			// below throw, and since that sits outside the try, the exception reaches the caller.
			String url = httpURl + "?submit=submitimblog" + "&phone=" + AppConfig.getUserRole()
					+ "&sendername=" + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "&vest="
					+ CodeCipher.encodeOrNull(phone) + "&headpic="
					+ CodeCipher.encodeOrNull(AppConfig.getHeadText()) + "&action="
					+ CodeCipher.encodeOrNull(action) + "&order="
					+ CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context)) + content;

			Log.d("blog", "httpURl:" + url);

			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient client;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParams = httpRequest.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				HttpResponse response = client.execute(httpRequest);
				// A 200 reply returns the body. An exception returns encoded "timeout" and raises
				// failCount. A non-200 status falls through to encoded "timeout" without raising
				// the counter.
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

	// 与服务器通信的HTTP请求：私聊、群组消息、销售汇总、销售记录和工作流


	/**
	 * 私聊定时消息
	 * 
	 * @param team 类别
	 * @param content 内容
	 * @param simp 接收者
	 * @param time 定时格式
	 * @return 服务器返回内容，失败时为编码后的"timeout"或"OK|"
	 */
	public static String sendPrivateMessage(final String team, final String content, final String simp, final String time) {
		// If the server answers with a status other than 200, this stays null, and null is
		// returned instead of an encoded string.
		String sendm = null;
		// Posts each value as its own form field under SubmitIMSendSingleMsgEx to sendPage on the
		// configured server, rather than packing them into one dash-joined value as
		// sendSingleMessageEx does. Encoded "timeout" is returned at once when login is not
		// allowed.
		if (!AppConfig.isLoginAllowed()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			final String httpUrl = AppConfig.getServerUrl() + sendPage;
			Log.d("TAG", "私聊定时:" + httpUrl);
			
			final HttpPost httppost = new HttpPost(httpUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The raw team, content, receiver and time are written to logcat before encoding and
			// sending.
			Log.d("erroe", "team:" + team);
			Log.d("erroe", "content:" + content);
			Log.d("erroe", "simp:" + simp);
			Log.d("erroe", "time:" + time);

			// The "phone" field carries getUserRole() and "password" carries getPhoneNumber().
			// These are the same two values that open the dash-joined strings in the other send
			// methods.
			params.add(new BasicNameValuePair("SubmitIMSendSingleMsgEx", "00"));
			params.add(new BasicNameValuePair("sendername", CodeCipher.encodeOrNull(AppConfig.getBgPath())));
			params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
			params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
			params.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(team)));
			params.add(new BasicNameValuePair("to", CodeCipher.encodeOrNull(simp)));
			params.add(new BasicNameValuePair("fileType", CodeCipher.encodeOrNull("1")));
			params.add(new BasicNameValuePair("fileName", ""));
			params.add(new BasicNameValuePair("content", CodeCipher.encodeOrNull(content)));
			// The "<<时间>>" marker is sent literally. Unlike the team message, both leading slots
			// here are "0".
			params.add(new BasicNameValuePair("imgInfo", CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>")));
			// The time argument is sent as regular, team goes in the team field and simp in to.
			// fileType is fixed to "1" and fileName is left empty.
			params.add(new BasicNameValuePair("regular", CodeCipher.encodeOrNull(time)));
			// timerid is the user id followed by randomNumber(), an integer from 0 to 9999 written
			// without zero padding. For example, a random value of 0.0042 gives 42, so the id ends
			// in "42".
			params.add(new BasicNameValuePair("timerid", CodeCipher.encodeOrNull(AppConfig.getUserId()+randomNumber())));


			// A head picture is sent only when the head text contains "jpg". Otherwise an encoded
			// empty string fills the field, so the field is always present.
			if(AppConfig.getHeadText().indexOf("jpg")!=-1){
				params.add(new BasicNameValuePair("headpic",CodeCipher.encodeOrNull(AppConfig.getHeadText())));
			}else{
				params.add(new BasicNameValuePair("headpic",CodeCipher.encodeOrNull("")));
			}
			params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress()))); 
			// The client is created before the try, but the form entity and the request run inside
			// it. An UnsupportedEncodingException from the entity therefore counts as a failure
			// like any network error.
			final HttpClient client = new DefaultHttpClient();
			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpParams httpParameters = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse httpResponse = client.execute(httppost);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					sendm = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (final Exception e) {
				// failCount rises on every exception but not on a non-200 status. Only a connect
				// timeout reports "timeout"; every other exception reports "OK|".
				ReceiveMessage.failCount++;
				final String err = e.toString();
				if (err.indexOf("ConnectTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else {
					sendm = CodeCipher.encodeOrNull("OK|");
				}
			}
		}

		return sendm;
	}
	/**
	 * 发送群组消息
	 * 
	 * @param team 类别
	 * @param content 内容
	 * @param simp 接收者
	 * @param time 定时格式
	 * @param serverUrl 用于选择服务器地址
	 * @return 服务器返回内容，失败时为编码后的"timeout"
	 */
	public static String sendTeamMessage(final String team, final String content, final String simp,
			final String time,String serverUrl) {
		// Encoded "timeout" is returned when login is not allowed. Otherwise the outcome is the
		// body on 200, null on any other status, or encoded "timeout" on an exception.
		String sendm = null;
		if (!AppConfig.isLoginAllowed()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			// This uses the server chosen by serverUrl, not AppConfig.getServerUrl() as the
			// private and workflow requests do.
			final String httpUrl = getServerUrl(serverUrl) + sendPages[getServerIndex(serverUrl)];
			Log.d("TAG", "连接网址:" + httpUrl);
			final HttpPost httppost = new HttpPost(httpUrl);

			// Everything travels in one dash-joined field, so field positions come only from the
			// separators. "---" leaves two empty slots between the image info and the head text,
			// and a value containing "-" shifts every field after it.
			final String userinput = AppConfig.getUserRole() 
					+ "-" + AppConfig.getPhoneNumber() 
					+ "-" + CodeCipher.encodeOrNull(team)
					+ "-" + CodeCipher.encodeOrNull(AppConfig.getBgPath())
					+ "-" + CodeCipher.encodeOrNull(simp) 
					+ "-" + CodeCipher.encodeOrNull(time)
					+ "-" + CodeCipher.encodeOrNull(content) 
					+ "-" + CodeCipher.encodeOrNull("0," + time + ",pic,UDID,<<时间>>")
					+ "---" + CodeCipher.encodeOrNull(AppConfig.getHeadText()) 
					+ "-" + CodeCipher.encodeOrNull(AppConfig.getSysAddress());
			
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The whole dash-joined payload is the value of a single form field, and the form
			// entity then percent-encodes it in gb2312. The server sees the separators only after
			// undoing that encoding.
			params.add(new BasicNameValuePair("SubmitIMSendTeamMsgExEx", userinput));

			final HttpClient client = new DefaultHttpClient();
			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpParams httpParameters = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse httpResponse = client.execute(httppost);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					sendm = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (final Exception e) {
				Log.e("error","err",e);
				ReceiveMessage.failCount++;
				// Every branch yields "timeout". The order only decides which exceptions reach
				// logError: those whose text contains none of the listed substrings.
				final String err = e.toString();
				if (err.indexOf("ConnectTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("HttpHostConnectException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Connect") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Unknown") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Host") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("SocketTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else {
					logError("httppost", e);
					sendm = CodeCipher.encodeOrNull("timeout");
				}
			}
		}
		return sendm;
	}
	/**
	 * 请求销售汇总
	 * @return 服务器返回内容，失败时为编码后的"timeout"
	 */
	public static String fetchSalesSummary(String phoneNumber, String psw, String spd, String type, String spd2, Context context) {
		// phoneNumber and psw are encoded here, unlike the message methods that insert
		// getUserRole() and getPhoneNumber() raw. The literal "11" and "GetSalesSum" fill fixed
		// slots, and the company id sits in the fourth slot.
		String text = null;
		String httpurl = null;
		if (!AppConfig.isLoginAllowed()) {
			text = CodeCipher.encodeOrNull("timeout");
		}else{
			// The raw query string is not URL-encoded. new HttpGet throws IllegalArgumentException
			// on characters illegal in a URI, and because it sits outside the try, that escapes
			// the method instead of becoming "timeout". spd2 is appended directly after type with
			// no "-" between them.
			httpurl = AppConfig.getServerUrl()+"newsum.asp"+ "?SubmitIMSum="+CodeCipher.encodeOrNull(phoneNumber)+"-"+CodeCipher.encodeOrNull(psw)+"-"+CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context))+"-"+CodeCipher.encodeOrNull(AppConfig.getCompanyId(context))+"-"+CodeCipher.encodeOrNull(spd)+"-"+CodeCipher.encodeOrNull("11")+"-"+CodeCipher.encodeOrNull("GetSalesSum")+"-"+CodeCipher.encodeOrNull(AppConfig.getHeadText())+"-"+CodeCipher.encodeOrNull(type)+spd2;
			Log.d("sales", "httpURl:"+httpurl);
			HttpGet httpGet = new HttpGet(httpurl);
			try {
				// Setting timeouts on the request's own params limits them to this request, at 15
				// s each, compared with 10 s for the POST methods.
				final HttpParams httpParameters = httpGet.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
				HttpConnectionParams.setSoTimeout(httpParameters, 15000);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				if (code == HttpStatus.SC_OK) {
					text = EntityUtils.toString(response.getEntity());
					
				}else {
					// Unlike the POST methods, a non-200 status here also yields "timeout", so
					// this method never returns null once login is enabled.
					text = CodeCipher.encodeOrNull("timeout");
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				text = CodeCipher.encodeOrNull("timeout");
			} 
		}
		
		return text;
	}
	/**
	 * 发送单聊消息
	 * @return 服务器返回内容，失败时为编码后的"timeout"
	 */
	public static String sendSingleMessageEx(String phoneNumber, String psw, String spd, String serverUrl, String content,String nicheng) {

		// Routes through getServerUrl(serverUrl) and sendPages, like the five-argument
		// sendTeamMessage, so serverUrl must be non-null. The dash-joined value has thirteen
		// slots: the role, the phone number, phoneNumber, spd, getBgPath(), psw, an empty slot, an
		// encoded empty string, the image info, two empty slots, the head text and the hardware
		// id.
		String sendm = null;
		if (!AppConfig.isLoginAllowed()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			final String httpUrl = getServerUrl(serverUrl) + sendPages[getServerIndex(serverUrl)];

			Log.d("TAG", "连接网址:" + httpUrl);
			final HttpPost httppost = new HttpPost(httpUrl);

			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// "--" leaves one empty slot before the encoded empty string. The image info slot
			// carries content and nicheng joined by commas, in place of the two numbers used by
			// the other methods.
			final String userinput = AppConfig.getUserRole()
					+ "-" + AppConfig.getPhoneNumber() 
					+ "-" + CodeCipher.encodeOrNull(phoneNumber) 
					+ "-" + CodeCipher.encodeOrNull(spd) 
					+ "-" + CodeCipher.encodeOrNull(AppConfig.getBgPath()) 
					+ "-" + CodeCipher.encodeOrNull(psw) 
					+ "--" + CodeCipher.encodeOrNull("")
					+ "-" + CodeCipher.encodeOrNull(content+","+nicheng+",pic,UDID,<<时间>>") 
					+ "---" + CodeCipher.encodeOrNull(AppConfig.getHeadText())
					+ "-" + CodeCipher.encodeOrNull(AppConfig.getSysAddress());
			// The form field name ends in "ExEx", the packed variant also used by both
			// sendSingleMessage overloads. The server tells it apart from the separate-field
			// "SubmitIMSendSingleMsgEx" form posted by sendPrivateMessage.
			params.add(new BasicNameValuePair("SubmitIMSendSingleMsgExEx", userinput));

			final HttpClient client = new DefaultHttpClient();
			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpParams httpParameters = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse httpResponse = client.execute(httppost);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					sendm = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (final Exception e) {
				Log.e("error","err",e);
				ReceiveMessage.failCount++;
				final String err = e.toString();
				// Every branch yields encoded "timeout". An exception reaches logError only when
				// its text contains none of the listed substrings, and every exception raises
				// failCount first.
				if (err.indexOf("ConnectTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("HttpHostConnectException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Connect") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Unknown") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Host") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("SocketTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else {
					logError("httppost", e);
					sendm = CodeCipher.encodeOrNull("timeout");
				}
			}
		}
		return sendm;
		

	}
	
	/**
	 * 销售记录
	 * getdaysum和getpublicex类型在未登录时也可请求
	 * @return 服务器返回内容，失败时为编码后的"timeout"
	 */
	public static String submitSalesRecord(String phoneNumber, String psw, String spd, String spd2, String type, String fenlei, String pik, Context context,String search) {
		// search fills the fourth slot, between the custom flag and spd. fetchSalesSummary puts
		// the company id in that slot instead, so the two requests are not interchangeable.
		String text = null;
		String httpurl = null;
		// type is compared only when login is disabled, and a null type then throws
		// NullPointerException. When login is enabled, any type is accepted.
		if (AppConfig.isLoginAllowed() || type.equals("getdaysum") || type.equals("getpublicex")) {
			// pik is appended raw after fenlei with no separator. The same URI rules as the sales
			// summary apply, since the HttpGet is built outside the try.
			httpurl = AppConfig.getServerUrl()+salesPage + "?submitimsales="+CodeCipher.encodeOrNull(phoneNumber)+"-"+CodeCipher.encodeOrNull(psw)+"-"+CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context))+ "-"+CodeCipher.encodeOrNull(search)+"-"+CodeCipher.encodeOrNull(spd)+"-"+CodeCipher.encodeOrNull(spd2)+"-"+CodeCipher.encodeOrNull(type)+"-"+CodeCipher.encodeOrNull(AppConfig.getHeadText())+"-"+CodeCipher.encodeOrNull(fenlei)+pik;

			Log.d("sales", "httpURl:"+httpurl);
			HttpGet httpGet = new HttpGet(httpurl);
			try {
				final HttpParams httpParameters = httpGet.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
				HttpConnectionParams.setSoTimeout(httpParameters, 15000);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				if (code == HttpStatus.SC_OK) {
					text = EntityUtils.toString(response.getEntity());
				}else {
					// As in fetchSalesSummary, a non-200 status becomes encoded "timeout". Only an
					// exception raises failCount.
					text = CodeCipher.encodeOrNull("timeout");
				}
			} catch (Exception e) {
				ReceiveMessage.failCount++;
				text = CodeCipher.encodeOrNull("timeout");
			}
		}else {
			text = CodeCipher.encodeOrNull("timeout");
		}
		return text;
	}
	

	/**
	 * Posts one workflow item to workflowPage on the configured server, with each argument as a
	 * separate encoded form field named as the server expects. The outcome is encoded "timeout"
	 * when login is not allowed or on any exception, and exceptions raise failCount. Those that
	 * match none of the listed substrings are also passed to logError.
	 */
	public static String sendWorkflowRequest(String comID, String who, String title, String con, String fj, String flow,
			String bm, String zw, String lx, String fast, String target, String forwhat, String starttime,String stoptime) {
		String sendm = null;
		if (!AppConfig.isLoginAllowed()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			final String httpUrl = AppConfig.getServerUrl() + workflowPage;
			Log.d("WF_Http", "连接网址:" + httpUrl);

			final HttpPost httppost = new HttpPost(httpUrl);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The submit field carries the literal "sendWFex", so this request always runs that
			// one server action, while submitWorkflow lets the caller choose the action.
			params.add(new BasicNameValuePair("submit", "sendWFex"));
			// Every form value passes through decryptText, while the message methods use
			// CodeCipher.encodeOrNull.
			params.add(new BasicNameValuePair("phone", CodeCipher.encodeOrNull(AppConfig.getUserId())));
			params.add(new BasicNameValuePair("comID", CodeCipher.encodeOrNull(comID)));
			params.add(new BasicNameValuePair("who", CodeCipher.encodeOrNull(who)));
			params.add(new BasicNameValuePair("title", CodeCipher.encodeOrNull(title)));
			params.add(new BasicNameValuePair("con", CodeCipher.encodeOrNull(con)));
			params.add(new BasicNameValuePair("fj", CodeCipher.encodeOrNull(fj)));
			params.add(new BasicNameValuePair("flow", CodeCipher.encodeOrNull(flow)));
			params.add(new BasicNameValuePair("bm", CodeCipher.encodeOrNull(bm)));
			params.add(new BasicNameValuePair("zw", CodeCipher.encodeOrNull(zw)));
			params.add(new BasicNameValuePair("lx", CodeCipher.encodeOrNull(lx)));
			params.add(new BasicNameValuePair("urgent", CodeCipher.encodeOrNull(fast)));
			params.add(new BasicNameValuePair("target", CodeCipher.encodeOrNull(target)));
			params.add(new BasicNameValuePair("forwhat", CodeCipher.encodeOrNull(forwhat)));
			params.add(new BasicNameValuePair("starttime", CodeCipher.encodeOrNull(starttime)));
			params.add(new BasicNameValuePair("stoptime", CodeCipher.encodeOrNull(stoptime)));
			// temp is only written to the log and is never sent. Its keys "comid" and "fast"
			// differ from the posted "comID" and "urgent".
			final String temp="submit=sendWFex&phone="+CodeCipher.encodeOrNull(AppConfig.getUserId())
					+"&comid="+CodeCipher.encodeOrNull(comID)
					+"&who="+CodeCipher.encodeOrNull(who)
					+"&title="+CodeCipher.encodeOrNull(title)
					+"&con="+CodeCipher.encodeOrNull(con)
					+"&fj="+CodeCipher.encodeOrNull(fj)
					+"&flow="+CodeCipher.encodeOrNull(flow)
					+"&bm="+CodeCipher.encodeOrNull(bm)
					+"&zw="+CodeCipher.encodeOrNull(zw)
					+"&lx="+CodeCipher.encodeOrNull(lx)
					+"&fast="+CodeCipher.encodeOrNull(fast)
					+"&target="+CodeCipher.encodeOrNull(target)
					+"&forwhat="+CodeCipher.encodeOrNull(forwhat)
					+"&starttime="+CodeCipher.encodeOrNull(starttime)
					+"&stoptime="+CodeCipher.encodeOrNull(stoptime);
			
			Log.d("WF_Http", temp);
			final HttpClient client = new DefaultHttpClient();
			try {
				httppost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
				final HttpParams httpParameters = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse httpResponse = client.execute(httppost);

				// A non-200 status leaves sendm null, and null is what the caller gets.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					sendm = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (final Exception e) {
				Log.e("error","err",e);
				ReceiveMessage.failCount++;
				final String err = e.toString();
				if (err.indexOf("ConnectTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("HttpHostConnectException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Connect") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Unknown") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("Host") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else if (err.indexOf("SocketTimeoutException") != -1) {
					sendm = CodeCipher.encodeOrNull("timeout");
				} else {
					logError("httppost", e);
					sendm = CodeCipher.encodeOrNull("timeout");
				}
			}
		}

		return sendm;
	}



    private static HttpResponse lastResponse;

    /**
     * Decodes the body as GB2312 and joins its lines with nothing between them, so a body of "a",
     * a line break and "b" becomes "ab". Any failure, including a reply without an entity, returns
     * null instead of throwing. Only fetchMapPage calls it.
     */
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
        // Writes the error to logcat, then appends one timestamped line to Service.txt in
        // StoragePaths.getLogDir(), then sends the same tag and message to the server through
        // reportError and logs the decoded reply. Any failure in the file or network steps is
        // printed and swallowed, so it never reaches the send method that called this.
        Log.e("error", tag, err);
        File errorLog = new File(StoragePaths.getLogDir() + "/Service.txt");
        RandomAccessFile raf = null;
        try {
            // Mode "rw" creates the file when it does not exist. Seeking to its current length
            // before writing turns each call into an append.
            raf = new RandomAccessFile(errorLog, "rw");
            raf.seek(raf.length());
            // writeChars stores each char as two bytes, high byte first, so the log holds UTF-16
            // big-endian text with no byte order mark. For example, the ":" separator takes two
            // bytes. The SimpleDateFormat is created per call, so no formatter is shared between
            // threads.
            raf.writeChars("\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ":" + tag + ":" + err.toString());
            // reportError runs synchronously on the calling thread, inside the same try, so a
            // network failure there is caught below. By then the line has already been written to
            // the file, so the local record survives a failed report.
            String reported = reportError(tag + ":" + err.toString());
            String decoded = CodeCipher.decode(reported);
            Log.d("error", decoded);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The file is closed in finally, whether writing or reporting failed, and a failure
            // while closing is ignored.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Asks serverPage for online status with the role and hardware id. No timeouts are set and
     * there is no catch, so network errors reach the caller as IOException, and a slow server is
     * not cut off at the 10 second limit used elsewhere. A non-200 status returns null.
     */
    public static String fetchOnlineStatus() throws IOException {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMOnline", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(response.getEntity());
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    /**
     * The form entity is built before the try, so its UnsupportedEncodingException is thrown to
     * the caller. Network failures are caught and become encoded "timeout" without touching
     * failCount. Only the order flag is sent, with no user credentials.
     */
    public static String fetchCustomerInfo(Context context) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMGetCustEx", "00"));
            params.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context))));
            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                response = httpClient.execute(http);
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

    /**
     * Deletes a timer message by id. timerId is encoded into the timerid field, the same field
     * name under which sendPrivateMessage and the three-argument sendTeamMessage post their
     * generated ids. The entity is built outside the try, so UnsupportedEncodingException reaches
     * the caller, while network failures become encoded "timeout".
     */
    public static String deleteTimerMessage(String timerId) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SubmitIMDelTimerMsg", "00"));
            params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
            params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
            params.add(new BasicNameValuePair("timerid", CodeCipher.encodeOrNull(timerId)));
            http.setEntity(new UrlEncodedFormEntity(params, "gb2312"));
            HttpResponse response;
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                response = httpClient.execute(http);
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

    /**
     * GET to attendancePage with the encoded company id and orderId as d. A non-200 status and an
     * exception both give encoded "timeout", but only an exception raises failCount. The local
     * lastResponse hides the static field of the same name, so nothing is stored outside the
     * method.
     */
    public static String queryImStatus(String orderId, Context context) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String urlApi = AppConfig.getServerUrl() + attendancePage;
            String url = urlApi + "?comid=" + CodeCipher.encodeOrNull(AppConfig.getCompanyId(context)) + "&d=" + CodeCipher.encodeOrNull(orderId);
            Log.d("WF_Http", "httpURl:" + url);
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpParams httpParams = httpGet.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
                HttpConnectionParams.setSoTimeout(httpParams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpGet);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());
                } else {
                    result = CodeCipher.encodeOrNull("timeout");
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    /**
     * Registers a file name and URL with the offline file page on a fixed host rather than the
     * configured server. getUserRole() goes raw into fMobile. A 200 reply returns the body, a
     * non-200 status returns encoded "OK|", and an exception returns encoded "timeout" and raises
     * failCount.
     */
    public static String storeOfflineFile(String fileName, String fileUrl) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String url = "http://cloud.example:12250/storeOffLineFile.asp" + "?fMobile="
                    + AppConfig.getUserRole() + "&fName="
                    + CodeCipher.encodeOrNull(fileName) + "&fUrl="
                    + CodeCipher.encodeOrNull(fileUrl);
            Log.d("TAG", "httpURl:" + url);
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpParams httpParams = httpGet.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpGet);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(lastResponse.getEntity());

                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    /**
     * Polls for new messages from the server chosen by protocol. For "s3" it also carries one
     * queued entry from AppConfig.getMainAddEntry and removes that entry once the server answers
     * 200. protocol must be non-null, since equals is called on it before the helpers are.
     */
    public static String fetchNewMessages(String protocol, String seqnum, Context context) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            // Code "s3" is redirected to "s3b" for the base URL only, so it reads from
            // AppConfig.getHostUrl() while its page index stays 2. For example, "s1" gives the
            // first fixed base with encryGetPages[0].
            String url = protocol.equals("s3") ? getServerUrl("s3b") : getServerUrl(protocol);
            int idx = getServerIndex(protocol);
            String serverApi = encryGetPages[idx];
            String urlApi = url + serverApi;
            String staticPb = null;
            String secPb = "-";
            if (protocol.equals("s3")) {
                staticPb = AppConfig.getMainAddEntry(context, "正常退出");
                // An entry of length 0 or 1 counts as nothing queued, and the value ends with a
                // bare "-". A longer entry is appended, encoded, after a "-". getMainAddEntry must
                // not return null here, since its length is read.
                secPb = (staticPb.length() > 1 ? "-" + CodeCipher.encodeOrNull(staticPb) : "-");
            }
            // Slots are the role, the phone number, the hardware id, seqnum, the custom flag and
            // the optional entry. seqnum is inserted raw. With nothing queued, the value therefore
            // ends in the encoded flag followed by "-".
            String textData = "SubmitIMGetMsgnew="
                    + AppConfig.getUserRole()
                    + "-"
                    + AppConfig.getPhoneNumber()
                    + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
                    + "-"
                    + seqnum
                    + "-"
                    + CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context))
                    + secPb;
            String requestUrl = urlApi + "?" + textData;
            Log.d("TAG", "httpURl:" + urlApi);
            HttpGet httpGet = new HttpGet(requestUrl);
            try {
                HttpParams httpParams = httpGet.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpGet);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Removal happens before the body is read. If reading then throws, the entry
                    // is already gone, and the catch below reports encoded "timeout".
                    if (staticPb != null && staticPb.length() > 1) {
                        AppConfig.removeMainAdd(staticPb + "###", context);
                    }
                    result = EntityUtils.toString(lastResponse.getEntity());
                } else {
                    // A non-200 status yields encoded "OK|" and keeps the queued entry, since
                    // removal runs only on 200.
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }
        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    /**
     * Unlike the packed team sends, this posts each value as its own field under
     * SubmitIMSendTeamMsgEx to serverPage on the configured server. reserved goes in regular, and
     * a fresh timerid is generated as in sendPrivateMessage. The entity is built outside the try,
     * so UnsupportedEncodingException reaches the caller.
     */
    public static String sendTeamMessage(String teamId, String content, String reserved) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                response = httpClient.execute(http);
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
                }
            } catch (Exception e) {
                Log.d("test", "tgtimeout");
                ReceiveMessage.failCount++;
                // A connect timeout or a refused host gives encoded "timeout", while any other
                // exception, such as a socket read timeout, gives encoded "OK|". Both paths raise
                // failCount, and a non-200 status leaves null.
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

    /**
     * GET to serverPage that changes team membership. action, teamId, phoneNumbers and nicknames
     * are each encoded as one value, so lists must arrive already joined by the caller. A 200 body
     * is logged in full and returned, a non-200 status returns encoded "OK|", and an exception
     * returns encoded "timeout" and raises failCount.
     */
    public static String modifyTeamMember(String action, String teamId, String phoneNumbers, String nicknames) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String urlApi = AppConfig.getServerUrl() + serverPage;
            String url = urlApi + "?" + "submit=SubmitIMModifyMember&" + "phone="
                    + AppConfig.getUserRole() + "&" + "password="
                    + AppConfig.getPhoneNumber() + "&"
                    + "hardwareid="
                    + CodeCipher.encodeOrNull(AppConfig.getSysAddress())
                    + "&team=" + CodeCipher.encodeOrNull(teamId)
                    + "&action=" + CodeCipher.encodeOrNull(action)
                    + "&uphone=" + CodeCipher.encodeOrNull(phoneNumbers)
                    + "&uname=" + CodeCipher.encodeOrNull(nicknames);
            // Only the base URL is logged, so the query carrying the password never reaches
            // logcat.
            Log.d("TAG", "httpURl:" + urlApi);
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpParams httpParams = httpGet.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpGet);
                if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                    result = EntityUtils.toString(lastResponse.getEntity());
                    Log.d("TAG", "3:" + result);

                } else {
                    result = CodeCipher.encodeOrNull("OK|");
                }
            } catch (Exception e) {
                ReceiveMessage.failCount++;
                result = CodeCipher.encodeOrNull("timeout");
                return result;
            }

        } else {
            result = CodeCipher.encodeOrNull("timeout");
        }
        return result;
    }

    /**
     * Routes through getServerUrl(protocol) and sendPages[getServerIndex(protocol)], so protocol
     * must be non-null. The entity is built outside the try, so UnsupportedEncodingException
     * reaches the caller, while network failures become encoded "timeout". A non-200 status leaves
     * null.
     */
    public static String sendSingleMessage(String uid, String content, String regular, String plusUrl, String protocol) throws UnsupportedEncodingException {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
            String url = getServerUrl(protocol);
            int idx = getServerIndex(protocol);
            String serverApi = sendPages[idx];
            String urlApi = url + serverApi;
            Log.d("TAG", "连接网址:" + urlApi);
            HttpPost http = new HttpPost(urlApi);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The value has thirteen slots: the role, the phone number, uid, plusUrl, getBgPath(),
            // regular, an empty slot, content, the image info, two empty slots, the head text and
            // the hardware id. The "-" plus "-" after regular makes the first empty slot, and the
            // "-" plus "--" after the image info makes the other two.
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
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpParams httpParams = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                response = httpClient.execute(http);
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


	

	/**
	 * Routes through getServerUrl(urls) and sendPages, so urls must be non-null, and returns
	 * encoded "timeout" at once when login is not allowed. Unlike the five-argument overload, the
	 * form entity is built inside the try, so an encoding failure is handled like a network error.
	 * A non-200 status leaves null.
	 */
	public static String sendSingleMessage(String phone, String msg,
			String sender, String pic, String udid,String urls) {
		HttpEntity entity;

		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		String urlPath = getServerUrl(urls)+sendPages[getServerIndex(urls)];
		Log.d("TAG", "连接网址:"+urlPath);
		HttpPost request = new HttpPost(urlPath);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// fields joined by "-", all but the first two encoded
		String tmp =
				AppConfig.getUserRole()+"-"+
				AppConfig.getPhoneNumber()+"-"+
				CodeCipher.encodeOrNull(phone)+"-"+
				CodeCipher.encodeOrNull(pic)+"-"+
				CodeCipher.encodeOrNull(AppConfig.getBgPath())+"-"+
				CodeCipher.encodeOrNull(sender)+"-"+
				CodeCipher.encodeOrNull(udid)+"-"+
				CodeCipher.encodeOrNull(msg)+"-"+
				CodeCipher.encodeOrNull("0,"+udid+",pic,UDID,<<时间>>")+"---"+
				CodeCipher.encodeOrNull(AppConfig.getHeadText())+"-"+
				CodeCipher.encodeOrNull(AppConfig.getSysAddress());

		params.add(new BasicNameValuePair("SubmitIMSendSingleMsgExEx",tmp));

		UrlEncodedFormEntity p_entity;
		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");
			Log.d("TAG", "17");
			request.setEntity(p_entity);
			Log.d("TAG", "18");
			HttpResponse response;
			HttpClient client = new DefaultHttpClient();
			Log.d("TAG", "19");
			HttpParams httpParameters = client.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);
			Log.d("TAG", "20");
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.d("TAG", "21");
				entity = response.getEntity();
				Log.d("TAG", "22");
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			ReceiveMessage.failCount++;
			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("HttpHostConnectException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Connect") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Unknown") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("Host") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("SocketTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else {
			
			logError("httppost", e);
			result=CodeCipher.encodeOrNull("timeout");
		}   
	
		}
		return result;
	}
	
	/**
	 * Requests the current user's own phone info from serverPage with the role, the hardware id
	 * and the password. The one-argument overload adds otherphone to ask about another number.
	 * Exceptions give encoded "timeout" without raising failCount, and a non-200 status gives
	 * null.
	 */
	public static String getPhoneInfo() {
		HttpEntity entity;

		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		String urlString = AppConfig.getServerUrl() + serverPage;

		HttpPost request = new HttpPost(urlString);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("SubmitIMGetPhoneInfoEx","00"));
		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("hardwareid",
				CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
		params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
		

		UrlEncodedFormEntity p_entity;
		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");

			request.setEntity(p_entity);

			HttpResponse response;
			HttpClient client = new DefaultHttpClient();

			HttpParams httpParameters = client.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {

			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else {
				result=CodeCipher.encodeOrNull("timeout");
			}   
	
		} 
		return result;
	}


	/**
	 * Sends no file data: the GET carries only the role and the encoded order flag to
	 * encryupload.asp on the configured server. A 200 reply returns the body, a non-200 status
	 * returns encoded "OK|", and an exception returns encoded "timeout" and raises failCount.
	 */
	public static String uploadFile(Context context){
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result ;
		String urlString = AppConfig.getServerUrl() + "encryupload.asp";
		String httpURL = urlString + "?SubmitIMUpLoadExEx=submit&phone=" + AppConfig.getUserRole() + "&"
				+ "order=" + CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context));
		Log.d("TAG", "httpURl:" + httpURL);
		HttpGet httpRequest = new HttpGet(httpURL);
		try {
			HttpParams httpParameters = httpRequest.getParams();
			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(lastResponse.getEntity());
				return result;
			} else {
				result =CodeCipher.encodeOrNull("OK|");
				return result;
			}
		} catch (Exception e) {
			 result = CodeCipher.encodeOrNull("timeout");
			ReceiveMessage.failCount++;
			return result;
		}
	}
	
	/**
	 * str is appended after "?" without any encoding and must be a complete query string. A
	 * character not allowed in a URI makes the HttpGet below, built outside the try, throw
	 * IllegalArgumentException to the caller. The outcomes are the same as in uploadFile: the
	 * body, encoded "OK|" or encoded "timeout".
	 */
	public static String uploadQrCode(String str){
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result ;
		String urlString = AppConfig.getServerUrl() + "imUpQREx.asp";
		String httpURL = urlString + "?" +str;
		Log.d("CST", "httpURl:" + httpURL);
		HttpGet httpRequest = new HttpGet(httpURL);
		try {
			HttpParams httpParameters = httpRequest.getParams();
			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(lastResponse.getEntity());
				return result;
			} else {
				result =CodeCipher.encodeOrNull("OK|");
				return result;
			}
		} catch (Exception e) {
			 result = CodeCipher.encodeOrNull("timeout");
			ReceiveMessage.failCount++;
			return result;
		}
	}

	/**
	 * GET to serverPage with the credentials in the query. groupName is sent as team and userList
	 * as groupref, both encoded. Only the base URL and the user list are logged. A non-200 status
	 * gives encoded "OK|", and an exception gives encoded "timeout" with failCount raised.
	 */
	public static String setGroup(String groupName, String userList) {
		HttpEntity entity;
		String result ;

		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}

		String urlString = AppConfig.getServerUrl() + serverPage;
		Log.d("T", "glist:" + userList);
		String httpURL = urlString + "?submit=SubmitIMSetGroup&phone="
				+ AppConfig.getUserRole() + "&password=" + AppConfig.getPhoneNumber()
				+ "&hardwareid=" + CodeCipher.encodeOrNull(AppConfig.getSysAddress()) + "&team="
				+ CodeCipher.encodeOrNull(groupName) + "&groupref=" + CodeCipher.encodeOrNull(userList);
		Log.d("TAG", "httpURl:" + urlString);
		HttpGet httpRequest = new HttpGet(httpURL);
		try {
			HttpParams httpParameters = httpRequest.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = lastResponse.getEntity();
				result = EntityUtils.toString(entity);
				Log.d("TAG", "3:" + result);

				return result;
			} else {

				return CodeCipher.encodeOrNull("OK|");
			}
		} catch (Exception e) {
			 result = CodeCipher.encodeOrNull("timeout");
			ReceiveMessage.failCount++;
			return result;
		}
	}
	



	/**
	 * Posts to getdownloadEnyEx2.asp with cmd as team, namestr as type, the order flag and
	 * getBgPath() as who. Like fetchShareDownloads, it returns the plain unencoded "timeout" when
	 * login is not allowed and on any exception, never raises failCount, and returns null on a
	 * non-200 status.
	 */
	public static String getSharedDownload(String cmd, String namestr, Context context) {
		HttpEntity entity;
		String result = null;

		if (!AppConfig.isLoginAllowed()) {
			return "timeout";
		}

		String urlString = AppConfig.getServerUrl() + "getdownloadEnyEx2.asp";
		Log.d("TAG", "共享网址:" + urlString);
		HttpPost request = new HttpPost(urlString);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
		params.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(cmd)));
		params.add(new BasicNameValuePair("type", CodeCipher.encodeOrNull(namestr)));
		params.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig.getCustomFlag(context))));
		params.add(new BasicNameValuePair("who", CodeCipher.encodeOrNull(AppConfig.getBgPath())));

		UrlEncodedFormEntity p_entity;
		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");

			request.setEntity(p_entity);

			HttpResponse response;
			HttpClient client = new DefaultHttpClient();

			HttpParams httpParameters = client.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {

			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result = "timeout";
			} else {
				result = "timeout";
			}

		}
		return result;
	}

	

	/**
	 * Posts SubmitIMBuildGroup to serverPage. adductuser is sent as team, delusers as grp and type
	 * as grplist, each encoded. The sender field here is spelled "Sendername" with a capital S, as
	 * in buildGroup2 and addGroup. Exceptions give encoded "timeout" without raising failCount,
	 * and a non-200 status leaves null.
	 */
	public static String buildGroup(String adductuser, String delusers, String type) {
		HttpEntity entity;
		String result = null;

		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}

		String urlString = AppConfig.getServerUrl() + serverPage;
		HttpPost request = new HttpPost(urlString);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("SubmitIMBuildGroup", "00"));
		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("Sendername", CodeCipher.encodeOrNull(AppConfig.getBgPath())));
		params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
		params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress())));
		params.add(new BasicNameValuePair("team", CodeCipher.encodeOrNull(adductuser)));
		params.add(new BasicNameValuePair("grp", CodeCipher.encodeOrNull(delusers)));
		params.add(new BasicNameValuePair("grplist", CodeCipher.encodeOrNull(type)));
		UrlEncodedFormEntity p_entity;

		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");
			request.setEntity(p_entity);
			HttpResponse response;
			HttpClient client = new DefaultHttpClient();

			HttpParams httpParameters = client.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {

			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result = CodeCipher.encodeOrNull("timeout");
			} else {
				result = CodeCipher.encodeOrNull("timeout");
			}
		}
		return result;
	}
	
	/**
	 * Posts to sendPage on a fixed host rather than one chosen through getServerUrl. The value has
	 * nine slots: the role, the phone number, custList, getBgPath(), who, picEx, msg, the image
	 * info with picEx in its second place, and the hardware id. Unlike the single and team sends,
	 * no head text slot is included.
	 */
	public static String sendCustomMessage(String custList, String msg,
			String who, String picEx) {
		HttpEntity entity;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		String urlString = "http://messaging.example:12250/" + sendPage;
		Log.d("TAG", "发送路径:"+urlString);
		HttpPost request = new HttpPost(urlString);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String tmp = AppConfig.getUserRole()+"-"
		+AppConfig.getPhoneNumber()+"-"
		+CodeCipher.encodeOrNull(custList)+"-"	
		+CodeCipher.encodeOrNull(AppConfig.getBgPath())+"-"
				+CodeCipher.encodeOrNull(who)+"-"
						+CodeCipher.encodeOrNull(picEx)+"-"
						+CodeCipher.encodeOrNull(msg)+"-"
	+CodeCipher.encodeOrNull( "0,"+picEx+",pic,UDID,<<时间>>")
	+"-"
	+CodeCipher.encodeOrNull(AppConfig.getSysAddress());
		params.add(new BasicNameValuePair("SubmitIMSendCustMsgEx",tmp));
		UrlEncodedFormEntity p_entity;
		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");
			request.setEntity(p_entity);
			HttpResponse response;
			HttpClient client = new DefaultHttpClient();
			HttpParams httpParameters = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			ReceiveMessage.failCount++;
			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("HttpHostConnectException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Connect") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Unknown") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("Host") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("SocketTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else {
			
			logError("httppost", e);
			result=CodeCipher.encodeOrNull("timeout");
		}   
	
		}
		return result;
	}

	
	/**
	 * Routes through getServerUrl(urls) and sendPages, so urls must be non-null. The value has
	 * eleven slots: the role, the phone number, groupList, getBgPath(), picEx, an empty slot from
	 * "--", who, the image info, the head text, the hardware id and, last, msg. The message comes
	 * after the hardware id here, unlike the other packed sends.
	 */
	public static String sendGroupMessage(String groupList, String msg,
			String who, String picEx, String urls) {
		HttpEntity entity;

		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		// StringBuilder here only concatenates the base URL and the page, exactly as "+" does in
		// the other send methods.
		String urlPath = new StringBuilder(String.valueOf(getServerUrl(urls))).append(sendPages[getServerIndex(urls)]).toString();
		Log.d("TAG", "连接网址:"+urlPath);
		HttpPost request = new HttpPost(urlPath);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String tmp =AppConfig.getUserRole()+"-"+AppConfig.getPhoneNumber()+"-"+CodeCipher.encodeOrNull(groupList)+"-"+
		CodeCipher.encodeOrNull(AppConfig.getBgPath())+"-"+CodeCipher.encodeOrNull(picEx)+"--"+CodeCipher.encodeOrNull(who)+"-"
		+CodeCipher.encodeOrNull("0,0,pic,UDID,<<时间>>") +"-"
		+CodeCipher.encodeOrNull(AppConfig.getHeadText())+"-"
		+CodeCipher.encodeOrNull(AppConfig.getSysAddress())+"-"+CodeCipher.encodeOrNull(msg);
		params.add(new BasicNameValuePair("SubmitIMSendGroupMsgExEx",tmp)
		);

		UrlEncodedFormEntity p_entity;
		try {
			p_entity = new UrlEncodedFormEntity(params, "gb2312");

			request.setEntity(p_entity);

			HttpResponse response;
			HttpClient client = new DefaultHttpClient();
			HttpParams httpParameters = client.getParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			ReceiveMessage.failCount++;
			if (e.toString().indexOf("ConnectTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("HttpHostConnectException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Connect") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
			} else if (e.toString().indexOf("Unknown") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("Host") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else if (e.toString().indexOf("SocketTimeoutException") != (-1)) {
				result=CodeCipher.encodeOrNull("timeout");
		} else {
			
			logError("httppost", e);
			result=CodeCipher.encodeOrNull("timeout");
		}   
	
		}
		return result;
	}

	// Builds and sends HTTP requests to the server pages and reads back the replies.


	public static String sendGroupMessage(String to, String extra,
			String gpstime, String gpslong, String gpslab, String page) {
		// Same form field and routing as the five-argument overload, but with position data. The
		// eleven slots are the role, the phone number, to, getBgPath(), gpslong, gpslab, gpstime,
		// the image info with gpslab in its second place, the head text, the hardware id and
		// extra. A non-200 status leaves null.
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {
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
					+ CodeCipher.encodeOrNull(AppConfig.getHeadText()) + "-"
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

	/**
	 * GET to serverPage for a team's group reference. The credentials sit in the query, and the
	 * log masks the password by replacing "&password=" plus the number with "&password=***". A 200
	 * body is logged and returned, a non-200 status returns encoded "OK|", and an exception
	 * returns encoded "timeout" with failCount raised.
	 */
	public static String fetchGroupRef(String team) {
		String serverResult = null;
		int statusCode = 0;
		if (AppConfig.isLoginAllowed()) {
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
				HttpResponse lastResponse = httpclient.execute(httpget);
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

	/**
	 * Posts SubmitIMGetGroup with team and group, each encoded, to serverPage. Team and group are
	 * logged raw under the tag "T". A non-200 status sets null explicitly, and any exception,
	 * including one from building the form entity, gives encoded "timeout" without raising
	 * failCount.
	 */
	public static String fetchGroup(String team, String group) {
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {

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

	/**
	 * Posts the same fields as getSharedDownload, but to getdownloadEnyEx3.asp. It returns the
	 * plain unencoded "timeout" when login is not allowed or on any exception, and null on a
	 * non-200 status. ctx is used only to read the order flag.
	 */
	public static String fetchSharedList(String team, String type,
			Context ctx) {
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {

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
						.encodeOrNull(AppConfig.getCustomFlag(ctx))));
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

	/**
	 * Posts SubmitIMBuildGroupEx to serverPage, with team, group and listgroup encoded as team,
	 * grp and grplist. The outcomes match buildGroup: the body on 200, null otherwise, and encoded
	 * "timeout" on an exception, with failCount untouched.
	 */
	public static String buildGroup2(String team, String group,
			String listgroup) {
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {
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
				params.add(new BasicNameValuePair("hardwareid", CodeCipher
						.encodeOrNull(AppConfig.getSysAddress())));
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

	/**
	 * Posts SubmitIMSendBusinessMsg to sendPage on the configured server, not through sendPages
	 * and getServerUrl. The nine slots are the role, the phone number, to, getBgPath(), gpslong,
	 * gpslab, gpstime, the image info with gpslab in its second place, and the hardware id, with
	 * no head text slot.
	 */
	public static String sendBusinessMessage(String to, String gpstime,
			String gpslong, String gpslab) {
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {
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

	
	/**
	 * Not gated by login. Builds an OAuth 1.0 style query with a fresh 32-character nonce from
	 * randomString() and a seconds timestamp from currentTimestamp(). The consumer key and
	 * signature are the fixed strings above. A non-200 status or an exception gives plain
	 * unencoded "timeout", and failCount is not raised.
	 */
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
	         HttpResponse lastResponse = httpclient.execute(httpget);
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


	
	/**
	 * Runs only when login is allowed and AppConfig.getWeiboAuth() is non-null. Otherwise it
	 * returns plain "timeout". The access token is appended raw to an https URL, so the client
	 * comes from createHttpClient, which registers an https scheme on port 443.
	 */
	public static String fetchWeiboTimeline() {
		String result = null;
		int statusCode = 0;
		if(AppConfig.isLoginAllowed() && AppConfig.getWeiboAuth()!=null){
			
			
			final String url =
					"https://api.weibo.com/2/statuses/public_timeline.json?" +
							"access_token="+AppConfig.getWeiboAuth().getToken();
			Log.d("http", "微博网址:"+url);
			final HttpGet httpget = new HttpGet(url);
			try {
				HttpParams httpParameters = httpget.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				// createHttpClient builds a new connection manager on every call, so each fetch
				// opens its own connections. The timeouts set on the request's params above still
				// apply.
				final HttpClient httpclient = createHttpClient();
				HttpResponse lastResponse = httpclient.execute(httpget);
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

	/**
	 * Posts SubmitIMGetVersion with the encoded platform to loginExPage, the same page used by
	 * logout and getOrderEx. A non-200 status sets null explicitly, and any exception gives
	 * encoded "timeout" without raising failCount.
	 */
	public static String fetchVersion(String platfrom) {
		String serverResult = null;

		if (AppConfig.isLoginAllowed()) {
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

	/**
	 * Posts SubmitIMQuitGroup with team and group to serverPage. A non-200 status gives null, and
	 * exceptions give encoded "timeout" without raising failCount.
	 */
	public static String quitGroup(String team, String group) {
		String serverResult = null;
		if (AppConfig.isLoginAllowed()) {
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
			// The logged line joins the URL and the form pairs with "&" as if it were a query, but
			// the request is a POST that carries these pairs in its body. Values appear already
			// encoded, except the password, which is replaced by "***".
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



    /**
     * Posts a new blog entry with action "uploadblog" to blogPage. vest comes from
     * AppConfig.getCategory() and paper from AppConfig.getUnitName(). The raw List holds
     * BasicNameValuePair items, which the form entity accepts. A connect timeout gives encoded
     * "timeout", and any other exception is also sent to logError. failCount is never raised here.
     */
    public static String uploadBlog(String blogContent, String fileNames,
                                    Context context) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
                    .encodeOrNull(AppConfig.getCustomFlag(context))));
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

    /**
     * Posts SubmitIMAddGroup with teamName as team, groupName as grp and members as grplist, each
     * encoded. A non-200 status leaves null, and exceptions give encoded "timeout" without raising
     * failCount.
     */
    public static String addGroup(String teamName, String groupName,
                                  String members) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
        // GET to imfilecommand.asp on a fixed file host with submit=changefolder. from is sent as
        // id, and teamName, folderName and oldFolderName are sent as team, fname and oldfname,
        // each encoded. A non-200 status and an exception both give encoded "timeout", and only an
        // exception raises failCount.
        String result = null;

        if (AppConfig.isLoginAllowed()) {
            String httpURl = "http://files.host.example:12250/imfilecommand.asp?submit=changefolder&id="
                    + CodeCipher.encodeOrNull(from)
                    + "&team="
                    + CodeCipher.encodeOrNull(teamName)
                    + "&fname="
                    + CodeCipher.encodeOrNull(folderName)
                    + "&oldfname="
                    + CodeCipher.encodeOrNull(oldFolderName);
            Log.d("quest", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);

            try {
                HttpParams httpParams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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

    /**
     * Not gated by login. Fetches a fixed external map page and reads it through readResponse, so
     * a 200 reply can still return null if decoding or reading fails. A non-200 status or an
     * exception gives plain "timeout".
     */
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

    /**
     * Posts SubmitIMGetuser with from as the encoded team to serverPage. The log line prints the
     * role, from and the hardware id, with the password replaced by "***". Exceptions give encoded
     * "timeout" without raising failCount, and a non-200 status leaves null.
     */
    public static String getUser(String from) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
        // Posts SubmitIMSetTeamInfo with teamName and teamInfo, each encoded, to serverPage. No
        // timeouts are set, and every IOException, including UnsupportedEncodingException from the
        // form entity and ClientProtocolException from execute, is rethrown wrapped in
        // RuntimeException. A non-200 status leaves null.
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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

    /**
     * Posts SubmitIMSendCustMsgEx to a fixed message host. The nine slots are the role, the phone
     * number, myName, getBgPath(), teamName, an empty slot from "-" plus "-", message, the image
     * info and the hardware id. No HttpHostConnectException branch is needed, because its text
     * contains "Connect" and the second test already matches it.
     */
    public static String sendCustomMessage(String myName, String message,
                                           String teamName) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
        // Routes through getServerUrl(serverKey) and sendPages, so serverKey must be non-null. The
        // twelve slots are the role, the phone number, myTeam, getBgPath(), receiver, an empty
        // slot, message, the image info, two empty slots, the head text and the hardware id. The
        // numbered logs trace how far the request got.
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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

                    // On 200 the reply is decoded only for logging. The caller still receives the
                    // raw body unchanged.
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

    /**
     * Math.random() returns a value in [0, 1), so scaling by 10000 and truncating gives 0 to 9999.
     * The result has one to four digits and no padding. For example, 0.5 gives "5000" and 0.0007
     * gives "7".
     */
    private static String randomNumber() {
        Double dValue = Math.random();
        int tValue = (int) (dValue * 10000);
        return tValue + "";
    }

    /**
     * Posts SubmitIMGetTeamInfo with the encoded teamName to serverPage, with both timeouts at 10
     * seconds. A non-200 status leaves null, and any exception gives encoded "timeout" without
     * raising failCount.
     */
    public static String getTeamInfo(String teamName) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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



	/**
	 * Posts SubmitIMPassword to serverPage. Here the current and new passwords are passed as
	 * arguments and encoded, instead of sending AppConfig.getPhoneNumber() raw as the password
	 * field. The form entity is built before the try, so UnsupportedEncodingException reaches the
	 * caller. Network failures become encoded "timeout" without raising failCount.
	 */
	public static String changePassword(String password, String newpassword)
			throws UnsupportedEncodingException {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + serverPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SubmitIMPassword", "00"));
		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("sendername", CodeCipher
				.encodeOrNull(AppConfig.getBgPath())));
		params.add(new BasicNameValuePair("password", CodeCipher
				.encodeOrNull(password)));
		params.add(new BasicNameValuePair("newpassword", CodeCipher
				.encodeOrNull(newpassword)));
		params.add(new BasicNameValuePair("hardwareid", CodeCipher
				.encodeOrNull(AppConfig.getSysAddress())));
		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		// set timeout
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);

			// execute http post action
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			String error = e.toString();
			if (error.indexOf("ConnectTimeoutException") != -1) {

				result = CodeCipher.encodeOrNull("timeout");
				return result;
			}
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return result;
	}

	/**
	 * 商务发送信息
	 */
	public static String sendBusinessMessage(String address,
			String nicheng, String other) throws UnsupportedEncodingException {
		// Posts SubmitIMSendBusinessMsg to sendPage on the configured server, built outside the
		// try, so UnsupportedEncodingException reaches the caller. The nine slots are the role,
		// the phone number, address, getBgPath(), other, an empty slot, nicheng, the image info
		// and the hardware id. Exceptions raise failCount and return from inside the catch.
		String result = null;
		if (!AppConfig.isLoginAllowed()) {// 如果没有登录
			return CodeCipher.encodeOrNull("timeout");
		}
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + sendPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 合成
		String srb = AppConfig.getUserRole()
				+ "-" + AppConfig.getPhoneNumber() + "-"
				+ CodeCipher.encodeOrNull(address) + "-"// 发送到
				+ CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "-"
				+ CodeCipher.encodeOrNull(other) + "-"
				+ "-"
				+ CodeCipher.encodeOrNull(nicheng) + "-"
				+ CodeCipher.encodeOrNull("0" + ","
												+ "0" + "," 	+ "pic" + ","
														+ "UDID"
												+ "," + "<<" + "时间" + ">>") + "-"
				+ CodeCipher.encodeOrNull(AppConfig.getSysAddress());
		// The log masks the password by replacing every "-" plus phone number plus "-" run with
		// "-***-". A value elsewhere in the string that equals the phone number between dashes is
		// masked as well.
		Log.d("TAG", "传入参数:"+srb.replace(
				"-" + AppConfig.getPhoneNumber() + "-", "-***-"));
		params.add(new BasicNameValuePair("SubmitIMSendBusinessMsg", srb));

		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		// set timeout
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);

			// execute http post action
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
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
			return result;
		}
		return result;
	}

	/**
	 * Posts SubmitVipAddTeam to serverPage. pwd is sent twice, as newTeamPwd and as reTeamPwd, and
	 * AppConfig.getZodiac() and AppConfig.getToken() fill newTeamVip and newTeamVippwd. These are
	 * the field names submitVipLogin fills from its own arguments. Failures after the entity is
	 * built become encoded "timeout" without raising failCount.
	 */
	public static String addVipTeam(String name, String admin, String phone,
			String pwd, String fee) throws UnsupportedEncodingException {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + serverPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SubmitVipAddTeam", "00"));
		params.add(new BasicNameValuePair("newTeamName", CodeCipher
				.encodeOrNull(name)));
		params.add(new BasicNameValuePair("newAdminName", CodeCipher
				.encodeOrNull(admin)));
		params.add(new BasicNameValuePair("newAdminPhone", CodeCipher
				.encodeOrNull(phone)));
		params.add(new BasicNameValuePair("newTeamPwd", CodeCipher
				.encodeOrNull(pwd)));
		params.add(new BasicNameValuePair("reTeamPwd", CodeCipher
				.encodeOrNull(pwd)));
		params.add(new BasicNameValuePair("newTeamFee", CodeCipher
				.encodeOrNull(fee)));
		params.add(new BasicNameValuePair("newTeamVip", CodeCipher
				.encodeOrNull(AppConfig.getZodiac())));
		params.add(new BasicNameValuePair("newTeamVippwd", CodeCipher
				.encodeOrNull(AppConfig.getToken())));

		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		// set timeout
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);

			// execute http post action
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {

			String error = e.toString();
			if (error.indexOf("ConnectTimeoutException") != -1) {

				result = CodeCipher.encodeOrNull("timeout");
				return result;
			}
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return result;
	}

	/**
	 * Takes the millisecond clock as text and keeps its first ten digits. While the count has
	 * thirteen digits, that equals whole seconds, so 1700000000123 gives "1700000000". If the text
	 * were shorter than ten characters, substring would throw, and "0" would be returned instead.
	 */
	private static String currentTimestamp() {
		String result = "0";
		try {
			long time = new Date().getTime();
			result = String.valueOf(time).substring(0, 10);
		} catch (Exception e) {
			Log.e("http", "err", e);
		}
		return result;
	}

	/**
	 * GET to delSingleEnyEx.asp on a fixed file host. sessionID joins the raw role and the encoded
	 * entry with ".". A 200 reply returns the body, a non-200 status returns encoded "OK|", and an
	 * exception returns encoded "timeout" and raises failCount.
	 */
	public static String deleteSingleEntry(String entry) {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/delSingleEnyEx.asp";
		httpURl += "?sessionID=" + AppConfig.getUserRole() + "."+CodeCipher.encodeOrNull(entry);
		Log.d("TAG", "httpURl:"+httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(lastResponse.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return CodeCipher.encodeOrNull("OK|");
	}

	/**
	 * sessionID joins the encoded folder and the encoded fname with ".", with no role. Unlike
	 * deleteSingleEntry, a non-200 status here yields encoded "timeout" rather than "OK|". Only an
	 * exception raises failCount.
	 */
	public static String deleteDownloadEntry(String folder, String fname) {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/delDownLoadEnyEx.asp";
		httpURl += "?sessionID=" + CodeCipher.encodeOrNull(folder) + "."
				+ CodeCipher.encodeOrNull(fname);
		Log.d("quest", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(lastResponse.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return CodeCipher.encodeOrNull("timeout");
	}

	/**
	 * GET to imfilecommand.asp on the fixed file host with submit=editfolder. folder is sent as
	 * team, folderName as fname and fname as oldfname. No user field is sent. A non-200 status and
	 * an exception both give encoded "timeout", and only the exception raises failCount.
	 */
	public static String editFolder(String folder, String folderName,
			String fname) {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/imfilecommand.asp";
		httpURl += "?submit=editfolder&team=" + CodeCipher.encodeOrNull(folder)
				+ "&fname=" + CodeCipher.encodeOrNull(folderName) + "&oldfname="
				+ CodeCipher.encodeOrNull(fname);
		Log.d("quest", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(lastResponse.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return CodeCipher.encodeOrNull("timeout");
	}

	/**
	 * Builds a 32-character string, each character picked with equal chance from the 62 digits and
	 * letters, using a new Random for every call. It supplies the oauth_nonce for fetchQqTimeline.
	 */
	private static String randomString() {
		String keys = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuffer sb = new StringBuffer(keys);
		StringBuffer r = new StringBuffer();
		java.util.Random rand = new java.util.Random();
		int range = sb.length();
		for (int i = 0; i < 32; i++) {
			r.append(sb.charAt(rand.nextInt(range)));
		}
		return r.toString();
	}

	/**
	 * Posts SubmitIMError to serverPage with the role, platform "AD", AppConfig.getGender() in the
	 * version field, and the error text. No timeouts are set and nothing is caught, so failures
	 * propagate. logError, the caller in this class, swallows them. A non-200 status returns null.
	 */
	public static String reportError(String error) throws IOException {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + serverPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SubmitIMError", "00"));
		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("platform", CodeCipher
				.encodeOrNull("AD")));
		params.add(new BasicNameValuePair("version", CodeCipher
				.encodeOrNull(AppConfig.getGender())));
		params.add(new BasicNameValuePair("info", CodeCipher
				.encodeOrNull(error)));
		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpPost);

		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			result = EntityUtils.toString(httpResponse.getEntity());
		}

		return result;
	}

	/**
	 * GET to imfilecommand.asp on the fixed file host with submit=addfolder. The raw role and the
	 * encoded getBgPath(), team and fname are sent. A 200 reply returns the body, and every other
	 * outcome gives encoded "timeout", with failCount raised only on an exception.
	 */
	public static String addFolder(String team, String fname) {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/imfilecommand.asp";
		httpURl += "?submit=addfolder&phone=" + AppConfig.getUserRole() + "&"
				+ "who=" + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "&"
				+ "team=" + CodeCipher.encodeOrNull(team) + "&fname="
				+ CodeCipher.encodeOrNull(fname);
		Log.d("quest", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(lastResponse.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return CodeCipher.encodeOrNull("timeout");

	}

	// 登录信息
	public static String getOrderEx(String userID) throws UnsupportedEncodingException {
		// Has no login check, so it can run before a session exists. It posts SubmitIMGetOrderEx
		// with the encoded userID and platform "AD" to loginExPage. The entity is built before the
		// try, so UnsupportedEncodingException reaches the caller. Network failures are logged and
		// become encoded "timeout".
		String result = null;
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + loginExPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SubmitIMGetOrderEx", "00"));
		params.add(new BasicNameValuePair("phone", CodeCipher
				.encodeOrNull(userID)));
		params.add(new BasicNameValuePair("platform", CodeCipher
				.encodeOrNull("AD")));
		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		// set timeout
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);

			// execute http post action
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			Log.e("test", "err", e);

			String error = e.toString();
			if (error.indexOf("ConnectTimeoutException") != -1) {

				result = CodeCipher.encodeOrNull("timeout");
				return result;
			}
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}
		return result;
	}

	/**
	 * GET to newgetapp.asp on the fixed file host. userID is sent as team and fname as group, both
	 * encoded. A 200 reply returns the body, and every other outcome gives encoded "timeout", with
	 * failCount raised only on an exception.
	 */
	public static String getGroupApp(String userID, String fname) {
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/newgetapp.asp?submitGetApp=submit";
		httpURl += "&team=" + CodeCipher.encodeOrNull(userID);
		httpURl += "&group=" + CodeCipher.encodeOrNull(fname);
		Log.d("LT", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpResponse lastResponse = httpClient.execute(httpRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(lastResponse.getEntity());
			}
		} catch (Exception e) {
			ReceiveMessage.failCount++;
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return CodeCipher.encodeOrNull("timeout");
	}

	/**
	 * Builds a client with its own ThreadSafeClientConnManager, which registers plain http on port
	 * 80 and https on port 443, with HTTP/1.1 and UTF-8 as the content charset. If any step
	 * throws, a plain DefaultHttpClient is returned instead, so callers always get a client.
	 */
	private static HttpClient createHttpClient() {
		DefaultHttpClient ret = null;
		try {

			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			ret = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			Log.d("http", "http", e);
			ret = new DefaultHttpClient();
		}

		return ret;
	}

	// 获取用户信息
	public static String getUserInfoEx(String fname) throws UnsupportedEncodingException {
		// Posts SubmitIMGetuserExEx to loginExPage with a four-slot dash value: the role, the
		// phone number, the encoded fname and the encoded hardware id. The entity is built before
		// the try, so UnsupportedEncodingException reaches the caller. Network failures give
		// encoded "timeout", and a non-200 status leaves null.
		String result = null;
		if (!AppConfig.isLoginAllowed()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		// create request and set initial params
		String httpURl = AppConfig.getServerUrl() + loginExPage;

		HttpPost httpPost = new HttpPost(httpURl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String srb = AppConfig.getUserRole() + "-"
				+ AppConfig.getPhoneNumber() + "-"
				+ CodeCipher.encodeOrNull(fname) + "-"
				+ CodeCipher.encodeOrNull(AppConfig.getSysAddress());

		params.add(new BasicNameValuePair("SubmitIMGetuserExEx", srb));
		Log.d("TAG", "传入的东西1:"+AppConfig.getUserRole()+"2:"+"***"+"3:"+fname+"4:"+AppConfig.getSysAddress());
		httpPost.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

		// set timeout
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);

			// execute http post action
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				
			}
		} catch (Exception e) {
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return result;
	}

	// HTTP request helpers that call the server pages and return their response text.


    public static String submitVipLogin(String registerName, String password) {
        // Posts SubmitVipLogin to serverPage with registerName and password encoded as newTeamVip
        // and newTeamVippwd. Any exception gives encoded "timeout" without raising failCount, and
        // a non-200 status leaves null.
        String result = null;
        if(AppConfig.isLoginAllowed()){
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

    /**
     * Same request as getPhoneInfo(), plus the encoded phone as otherphone. A connect timeout
     * gives encoded "timeout". Any other exception also goes to logError before returning encoded
     * "timeout".
     */
    public static String getPhoneInfo(String phone) {
        String result = null;
        if(AppConfig.isLoginAllowed()){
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

    /**
     * Posts SubmitIMSetPhoneInfoEx with the encoded info and a head picture field. A null path
     * makes indexOf throw inside the first try, so the catch adds an empty headpic. For example,
     * path "a.jpg" sends it, while "a.png" or null sends an encoded empty string. The log then
     * prints path as "null".
     */
    public static String setPhoneInfo(String info, String path) {
        String result = null;
        if(AppConfig.isLoginAllowed()){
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

    /**
     * GET to otherPage asking whether registerName is free, with action "checkname", the raw role
     * and the encoded getBgPath(). A 200 reply returns the body, and every other outcome gives
     * encoded "timeout", with failCount raised only on an exception.
     */
    public static String checkName(String registerName) {
        if(AppConfig.isLoginAllowed()){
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
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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

    /**
     * GET to gamePage with the encoded action, the raw role and the encoded getBgPath(). param is
     * appended raw and must start with "&" for each extra field. A 200 reply returns the body, and
     * all other outcomes give encoded "timeout", with failCount raised only on an exception.
     */
    public static String submitGame(String action, String param) {
        if (AppConfig.isLoginAllowed()) {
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
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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
        // A null code throws NullPointerException at the first equals. "s3b" and any unknown code
        // fall into the default 2, so fetchNewMessages gets index 2 for "s3" either way. The
        // result must stay within 0 to 3, the length of sendPages and encryGetPages.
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

    /**
     * GET to businessPage with the raw role, the encoded getBgPath() and the encoded action. param
     * is appended raw and must carry its own "&" separators. It uses 15 second limits. A 200 reply
     * returns the body, and every other outcome gives encoded "timeout".
     */
    public static String submitBusiness(String action, String param) {
        if (AppConfig.isLoginAllowed()) {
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
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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
        // "s1", "s2" and "s4" map to fixed hosts, and "s3b" maps to AppConfig.getHostUrl(). "s3",
        // "s5" and any other code give AppConfig.getServerUrl(). Every fixed base ends in "/",
        // which page names rely on when they are concatenated. A null code throws
        // NullPointerException.
        if (s.equals("s1"))
            return "http://203.0.113.1:12250/";
        if (s.equals("s2"))
            return "http://203.0.113.2:12250/";
        if (s.equals("s3"))
            return AppConfig.getServerUrl();
        if (s.equals("s3b"))
            return AppConfig.getHostUrl();
        if (s.equals("s4"))
            return "http://web.host.example:12250/";
        if (s.equals("s5"))
            return AppConfig.getServerUrl();
        return AppConfig.getServerUrl();
    }

    /**
     * GET to locationPage with phone and date encoded. Unlike the context overload, every failure,
     * including a refused login, returns the plain unencoded "timeout", and only a 200 reply
     * returns the body. failCount rises only on an exception.
     */
    public static String submitLocation(String phone, String date) {
        String result = "timeout";
        if (AppConfig.isLoginAllowed()) {
            String httpURl = AppConfig.getServerUrl() + locationPage;
            httpURl += "?submitLoc=submit";
            httpURl += "&phone=" + CodeCipher.encodeOrNull(phone);
            httpURl += "&date=" + CodeCipher.encodeOrNull(date);
            Log.d("CST", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 15000);
                HttpConnectionParams.setSoTimeout(hparams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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

    /**
     * action becomes the raw value of submit, and query is appended raw, so both must already be
     * legal in a URI. The HttpGet is built outside the try, so a bad character throws to the
     * caller. The outcomes are the body on 200, or encoded "timeout" otherwise.
     */
    public static String submitWorkflow(String action, String query) {
        String result = "timeout";
        if (AppConfig.isLoginAllowed()) {
            String httpURl = AppConfig.getServerUrl() + workflowPage;
            httpURl += "?submit=" + action;
            httpURl += "&phone=" + AppConfig.getUserRole();
            httpURl += query;
            Log.d("WF_Http", "httpURl:" + httpURl);
            HttpGet httpRequest = new HttpGet(httpURl);
            try {
                HttpParams hparams = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(hparams, 15000);
                HttpConnectionParams.setSoTimeout(hparams, 15000);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse lastResponse = httpClient.execute(httpRequest);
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

    /**
     * Posts submitimacc to otherPage with action "add" and members encoded as memlist. checkName
     * reaches the same page by GET with action "checkname". Exceptions give encoded "timeout"
     * without raising failCount, and a non-200 status leaves null.
     */
    public static String addMembers(String team, String members) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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

    /**
     * Posts submitimacc to otherPage with a caller-chosen action and phoneData encoded as
     * phonedata. The raw phoneData is written to logcat before sending. The outcomes match
     * addMembers: the body on 200, null otherwise, and encoded "timeout" on an exception.
     */
    public static String syncPhoneData(String action, String phoneData) {
        String result = null;
        if (AppConfig.isLoginAllowed()) {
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
