package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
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

// 与服务器通信的HTTP请求：私聊、群组消息、销售汇总、销售记录和工作流
public final class ServerApi {
	public static String version ="5.018";//版本号


	public static String sendPage = "Encrysend.asp";// 发送消息的页面

	public static String getPage = "Encryget.asp";// 接受消息页面


	public static String loginPage = "Newlogin.asp";// 登陆页面

	public static String workflowPage ="imworkflowEx.asp";

	public static String attendancePage ="imKQri.asp";

	public static String salesPage = "NewSales.asp";

	public static String appPage = "NewGetApp.asp";

	/**
	 * All four entries are copies of sendPage taken when the class loads, so reassigning sendPage
	 * later does not change them. getServerIndex(serverUrl) must return 0 to 3, or the lookup
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] sendPages = new String[]{sendPage,sendPage,sendPage,sendPage};

	/**
	 * This is shared by fetchSalesSummary and submitSalesRecord. Each call overwrites it, so read
	 * it only right after execute in the same call.
	 */
	private static HttpResponse response = null;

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
		if (!AppConfig.isLoginEnabled()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			final String httpUrl = AppConfig.getServerUrl() + sendPage;
			Log.d("TAG", "私聊定时:" + httpUrl);
			
			final HttpPost httppost = new HttpPost(httpUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>();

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
			params.add(new BasicNameValuePair("regular", CodeCipher.encodeOrNull(time)));
			params.add(new BasicNameValuePair("timerid", CodeCipher.encodeOrNull(AppConfig.getUserId()+randomNumber())));


			// A head picture is sent only when the head text contains "jpg". Otherwise an encoded
			// empty string fills the field, so the field is always present.
			if(AppConfig.getHeadText().indexOf("jpg")!=-1){
				params.add(new BasicNameValuePair("headpic",CodeCipher.encodeOrNull(AppConfig.getHeadText())));
			}else{
				params.add(new BasicNameValuePair("headpic",CodeCipher.encodeOrNull("")));
			}
			params.add(new BasicNameValuePair("hardwareid", CodeCipher.encodeOrNull(AppConfig.getSysAddress()))); 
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
		String sendm = null;
		if (!AppConfig.isLoginEnabled()) {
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
		String text = null;
		String httpurl = null;
		if (!AppConfig.isLoginEnabled()) {
			text = CodeCipher.encodeOrNull("timeout");
		}else{
			// The raw query string is not URL-encoded. new HttpGet throws IllegalArgumentException
			// on characters illegal in a URI, and because it sits outside the try, that escapes
			// the method instead of becoming "timeout". spd2 is appended directly after type with
			// no "-" between them.
			httpurl = AppConfig.getServerUrl()+"newsum.asp"+ "?SubmitIMSum="+AppConfig.decryptText(phoneNumber)+"-"+CodeCipher.encodeOrNull(psw)+"-"+CodeCipher.encodeOrNull(AppConfig.getCustom(context))+"-"+CodeCipher.encodeOrNull(AppConfig.getComId(context))+"-"+CodeCipher.encodeOrNull(spd)+"-"+AppConfig.decryptText("11")+"-"+AppConfig.decryptText("GetSalesSum")+"-"+AppConfig.decryptText(AppConfig.getHeadText())+"-"+AppConfig.decryptText(type)+spd2;
			Log.d("sales", "httpURl:"+httpurl);
			HttpGet httpGet = new HttpGet(httpurl);
			try {
				// Setting timeouts on the request's own params limits them to this request, at 15
				// s each, compared with 10 s for the POST methods.
				final HttpParams httpParameters = httpGet.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
				HttpConnectionParams.setSoTimeout(httpParameters, 15000);
				HttpClient httpClient = new DefaultHttpClient();
				response = httpClient.execute(httpGet);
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

		String sendm = null;
		if (!AppConfig.isLoginEnabled()) {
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
		String text = null;
		String httpurl = null;
		// type is compared only when login is disabled, and a null type then throws
		// NullPointerException. When login is enabled, any type is accepted.
		if (AppConfig.isLoginEnabled() || type.equals("getdaysum") || type.equals("getpublicex")) {
			// pik is appended raw after fenlei with no separator. The same URI rules as the sales
			// summary apply, since the HttpGet is built outside the try.
			httpurl = AppConfig.getServerUrl()+salesPage + "?submitimsales="+AppConfig.decryptText(phoneNumber)+"-"+CodeCipher.encodeOrNull(psw)+"-"+CodeCipher.encodeOrNull(AppConfig.getCustom(context))+ "-"+CodeCipher.encodeOrNull(search)+"-"+CodeCipher.encodeOrNull(spd)+"-"+AppConfig.decryptText(spd2)+"-"+AppConfig.decryptText(type)+"-"+AppConfig.decryptText(AppConfig.getHeadText())+"-"+AppConfig.decryptText(fenlei)+pik;

			Log.d("sales", "httpURl:"+httpurl);
			HttpGet httpGet = new HttpGet(httpurl);
			try {
				final HttpParams httpParameters = httpGet.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
				HttpConnectionParams.setSoTimeout(httpParameters, 15000);
				HttpClient httpClient = new DefaultHttpClient();
				response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				if (code == HttpStatus.SC_OK) {
					text = EntityUtils.toString(response.getEntity());
				}else {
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
	

	public static String sendWorkflowRequest(String comID, String who, String title, String con, String fj, String flow,
			String bm, String zw, String lx, String fast, String target, String forwhat, String starttime,String stoptime) {
		String sendm = null;
		if (!AppConfig.isLoginEnabled()) {
			sendm = CodeCipher.encodeOrNull("timeout");
		} else {
			final String httpUrl = AppConfig.getServerUrl() + workflowPage;
			Log.d("WF_Http", "连接网址:" + httpUrl);

			final HttpPost httppost = new HttpPost(httpUrl);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("submit", "sendWFex"));
			// Every form value passes through decryptText, while the message methods use
			// CodeCipher.encodeOrNull.
			params.add(new BasicNameValuePair("phone", AppConfig.decryptText(AppConfig.getUserId())));
			params.add(new BasicNameValuePair("comID", AppConfig.decryptText(comID)));
			params.add(new BasicNameValuePair("who", AppConfig.decryptText(who)));
			params.add(new BasicNameValuePair("title", AppConfig.decryptText(title)));
			params.add(new BasicNameValuePair("con", AppConfig.decryptText(con)));
			params.add(new BasicNameValuePair("fj", AppConfig.decryptText(fj)));
			params.add(new BasicNameValuePair("flow", AppConfig.decryptText(flow)));
			params.add(new BasicNameValuePair("bm", AppConfig.decryptText(bm)));
			params.add(new BasicNameValuePair("zw", AppConfig.decryptText(zw)));
			params.add(new BasicNameValuePair("lx", AppConfig.decryptText(lx)));
			params.add(new BasicNameValuePair("urgent", AppConfig.decryptText(fast)));
			params.add(new BasicNameValuePair("target", AppConfig.decryptText(target)));
			params.add(new BasicNameValuePair("forwhat", AppConfig.decryptText(forwhat)));
			params.add(new BasicNameValuePair("starttime", AppConfig.decryptText(starttime)));
			params.add(new BasicNameValuePair("stoptime", AppConfig.decryptText(stoptime)));
			// temp is only written to the log and is never sent. Its keys "comid" and "fast"
			// differ from the posted "comID" and "urgent".
			final String temp="submit=sendWFex&phone="+AppConfig.decryptText(AppConfig.getUserId())
					+"&comid="+AppConfig.decryptText(comID)
					+"&who="+AppConfig.decryptText(who)
					+"&title="+AppConfig.decryptText(title)
					+"&con="+AppConfig.decryptText(con)
					+"&fj="+AppConfig.decryptText(fj)
					+"&flow="+AppConfig.decryptText(flow)
					+"&bm="+AppConfig.decryptText(bm)
					+"&zw="+AppConfig.decryptText(zw)
					+"&lx="+AppConfig.decryptText(lx)
					+"&fast="+AppConfig.decryptText(fast)
					+"&target="+AppConfig.decryptText(target)
					+"&forwhat="+AppConfig.decryptText(forwhat)
					+"&starttime="+AppConfig.decryptText(starttime)
					+"&stoptime="+AppConfig.decryptText(stoptime);
			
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
	

}
