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

public final class  ServerApi {

	public static String version = "5.018";
	
	public static String encryServerPage = "Encryserver.asp";
	
	public static String backupServerPage = "Encryserver.asp";

	public static String serverPage = "Encryserver.asp";

	public static String sendPage = "Encrysend.asp";


	private static HttpResponse lastResponse;

	public static String workflowPage = "imworkflowEx.asp";

	public static String attendancePage = "imKQri.asp";

	public static String locationPage = "NewLoc.asp";

	public static String appPage = "NewGetApp.asp";
	
	public static String[] sendPages = {sendPage,sendPage,sendPage,sendPage};
	

	public static String sendSingleMessage(String phone, String msg,
			String sender, String pic, String udid,String urls) {
		HttpEntity entity;

		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		String urlPath = resolveServerUrl(urls)+sendPages[getServerIndex(urls)];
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
	
	public static String getPhoneInfo() {
		HttpEntity entity;

		if (!AppConfig.isLoginEnabled()) {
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


	public static String uploadFile(Context context){
		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result ;
		String urlString = AppConfig.getServerUrl() + "encryupload.asp";
		String httpURL = urlString + "?SubmitIMUpLoadExEx=submit&phone=" + AppConfig.getUserRole() + "&"
				+ "order=" + CodeCipher.encodeOrNull(AppConfig.getCustom(context));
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
			lastResponse = httpClient.execute(httpRequest);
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
	
	public static String uploadQrCode(String str){
		if (!AppConfig.isLoginEnabled()) {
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
			lastResponse = httpClient.execute(httpRequest);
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

	public static String setGroup(String groupName, String userList) {
		HttpEntity entity;
		String result ;

		if (!AppConfig.isLoginEnabled()) {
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
			lastResponse = httpClient.execute(httpRequest);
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
	



	public static String getSharedDownload(String cmd, String namestr, Context context) {
		HttpEntity entity;
		String result = null;

		if (!AppConfig.isLoginEnabled()) {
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
		params.add(new BasicNameValuePair("order", CodeCipher.encodeOrNull(AppConfig.getCustom(context))));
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

	

	public static String buildGroup(String adductuser, String delusers, String type) {
		HttpEntity entity;
		String result = null;

		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}

		String urlString = AppConfig.getServerUrl() + serverPage;
		HttpPost request = new HttpPost(urlString);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("SubmitIMBuildGroup", "00"));
		params.add(new BasicNameValuePair("phone", AppConfig.getUserRole()));
		params.add(new BasicNameValuePair("Sendername", CodeCipher.encodeOrNull(AppConfig.getBgPath())));
		params.add(new BasicNameValuePair("password", AppConfig.getPhoneNumber()));
		params.add(new BasicNameValuePair("hardwareid", StringGuard.guard(AppConfig.getSysAddress())));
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
	
	public static String sendCustomMessage(String custList, String msg,
			String who, String picEx) {
		HttpEntity entity;
		if (!AppConfig.isLoginEnabled()) {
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

	
	public static String sendGroupMessage(String groupList, String msg,
			String who, String picEx, String urls) {
		HttpEntity entity;

		if (!AppConfig.isLoginEnabled()) {
			return CodeCipher.encodeOrNull("timeout");
		}
		String result =null;
		String urlPath = new StringBuilder(String.valueOf(resolveServerUrl(urls))).append(sendPages[getServerIndex(urls)]).toString();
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

}
