package cn.valvara.gartador.net;

import android.util.Log;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

public final class ServerApi {

	public static String version = "5.018";

	public static String serverPage = "Encryserver.asp";

	public static String sendPage = "Encrysend.asp";

	public static String getPage = "Encryget.asp";

	public static String loginExPage = "Encryloginex.asp";

	public static String loginPage = "Newlogin.asp";

	public static String gamePage = "Encrygame.asp";

	public static String otherPage = "Encryother.asp";
	//商务
	public static String businessPage = "encrybusiness.asp";

	public static String changePassword(String password, String newpassword)
			throws UnsupportedEncodingException {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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
			String result1 = e.toString();
			if (result1.indexOf("ConnectTimeoutException") != -1) {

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
		String result = null;
		if (!AppConfig.isLoginEnabled()) {// 如果没有登录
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
		Log.d("TAG", "传入参数:"+srb);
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

				logException("httppost", e);
				result = CodeCipher.encodeOrNull("timeout");
			}
			return result;
		}
		return result;
	}

	public static String addVipTeam(String name, String admin, String phone,
			String fee) throws UnsupportedEncodingException {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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
				.encodeOrNull(name)));
		params.add(new BasicNameValuePair("reTeamPwd", CodeCipher
				.encodeOrNull(admin)));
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

			String result2 = e.toString();
			if (result2.indexOf("ConnectTimeoutException") != -1) {

				result = CodeCipher.encodeOrNull("timeout");
				return result;
			}
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}

		return result;
	}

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

	private static HttpResponse lastResponse;

	public static String deleteSingleEntry(String entry) {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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
			lastResponse = httpClient.execute(httpRequest);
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

	public static String deleteDownloadEntry(String folder, String fname) {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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
			lastResponse = httpClient.execute(httpRequest);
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

	public static String editFolder(String folder, String folderName,
			String fname) {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/imfilecommand.asp";
		httpURl += "?submit=editfolder&team=" + AppConfig.decryptText(folder)
				+ "&fname=" + AppConfig.decryptText(folderName) + "&oldfname="
				+ AppConfig.decryptText(fname);
		Log.d("quest", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			lastResponse = httpClient.execute(httpRequest);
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

	public static String reportError(String error) throws IOException {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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

	public static String addFolder(String team, String fname) {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/imfilecommand.asp";
		httpURl += "?submit=addfolder&phone=" + AppConfig.getUserRole() + "&"
				+ "who=" + CodeCipher.encodeOrNull(AppConfig.getBgPath()) + "&"
				+ "team=" + AppConfig.decryptText(team) + "&fname="
				+ AppConfig.decryptText(fname);
		Log.d("quest", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			lastResponse = httpClient.execute(httpRequest);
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

			String result2 = e.toString();
			if (result2.indexOf("ConnectTimeoutException") != -1) {

				result = CodeCipher.encodeOrNull("timeout");
				return result;
			}
			result = CodeCipher.encodeOrNull("timeout");
			return result;
		}
		return result;
	}

	public static String getGroupApp(String userID, String fname) {
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String httpURl = "http://files.example:12250/newgetapp.asp?submitGetApp=submit";
		httpURl += "&team=" + AppConfig.decryptText(userID);
		httpURl += "&group=" + AppConfig.decryptText(fname);
		Log.d("LT", "httpURl:" + httpURl);

		HttpGet httpRequest = new HttpGet(httpURl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpRequest.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			lastResponse = httpClient.execute(httpRequest);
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
		String result = null;
		if (!AppConfig.isLoginEnabled()) {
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
		Log.d("TAG", "传入的东西1:"+AppConfig.getUserRole()+"2:"+AppConfig.getPhoneNumber()+"3:"+fname+"4:"+AppConfig.getSysAddress());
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

}
