/*
 * Performs the workflow login for WFwelActivity on a background thread. It reads the stored back1
 * and back2 values, sends their leading ids and the department to the server, and decodes the
 * reply. On success it writes the parsed user fields and lists into the per-user preferences file
 * "WF_" plus the user id. Each outcome is reported by posting a runnable to activity.handler
 * rather than touching the UI from this thread. Most failure paths call saveAndEnter("ok") before
 * that post, and the parse-failure and timeout paths act only while canDelay is set.
 */
package cn.gartador.more;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class WFLoginThread extends Thread {
	WFLoginThread(WFwelActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			SharedPreferences setting = activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(),
					Activity.MODE_PRIVATE);
			String stb1=setting.getString("back1", "0");
			String stb2=setting.getString("back2", "0");
			Log.d("WF_Http", "stb1:"+stb1);
			Log.d("WF_Http", "stb2:"+stb2);
			String id1="0";
			// A stored value keeps its id before the first "%%" and then before the first "^^", so
			// "17^^x%%y" gives "17". Values of one character or less, including the default, send
			// "0".
			if(stb1.length()>1)
			 id1=stb1.split("%%")[0].split("\\^\\^")[0];
			String id2="0";
			if(stb2.length()>1){
				id2=stb2.split("%%")[0].split("\\^\\^")[0];
			}
			Log.d("WF_Http", "id1:"+id1);
			Log.d("WF_Http", "id2:"+id2);
			
			String responseMessage = ServerApi.submitWorkflow("loginWFex",
					 "&passID="+CodeCipher.encodeOrNull(id2)+
					 "&didID="+CodeCipher.encodeOrNull(id1)+
					 "&bm="+CodeCipher.encodeOrNull(AppConfig.getDepartment(activity.getApplicationContext())));
			Log.d("WF_Http", "登陆工作流原始返回:"+responseMessage);
			if (responseMessage != null) {
				responseMessage = CodeCipher.decode(responseMessage);
				Log.d("WF_Http", "登陆工作流返回:"+responseMessage);
				if (responseMessage.startsWith("OK")) {
					try {
						String[] result = responseMessage.split("\\|");
						Log.d("WF_Http", "split长:"+result.length);
						// split drops trailing empty fields, so a reply ending in "|" can yield
						// fewer than seven. Appending "0" restores the last field: "OK|f|a|b|c|o|"
						// becomes seven fields ending in "0".
						if(result.length<7){responseMessage=responseMessage+"0";
						result = responseMessage.split("\\|");
						}
						String[] focus = result[1].split("~~");
						setting = activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(),
								Activity.MODE_PRIVATE);
						// The second field must split into at least three "~~" parts; otherwise
						// nothing is saved and WFLoginNotInitRunnable is posted.
						if (focus.length < 3) {
							Runnable notInitialized=new WFLoginNotInitRunnable(this);
							activity.handler.post(notInitialized);
							return;
						} else {
							SharedPreferences.Editor m = setting.edit();
							// focus[0] reads "mid(cname)" and focus[1] reads "name(form-level)",
							// so "M1(C)~~N(2-3)~~d" stores mid M1, cname C, name N, form 2, level
							// 3 and demo d.
							int midEnd = focus[0].indexOf("(");
							int cnameEnd = focus[0].indexOf(")");
							int nameEnd = focus[1].indexOf("(");
							int levelEnd = focus[1].indexOf(")");
							String[]level = focus[1].substring(nameEnd+1, levelEnd).split("-");
							m.putString("mid",
									focus[0].substring(0, midEnd));
							m.putString("cname", focus[0].substring(midEnd+1, cnameEnd));
							m.putString("name", focus[1].substring(0, nameEnd));
							m.putString("form",level[0]);
							m.putString("level", level[1]);
							m.putString("demo", focus[2]);
							m.putString("order", result[5]);
							String stb3=setting.getString("back3", "");
							m.putString("loginflag", "ok");
							// The list keeps result fields 2 to 4 and appends the stored back3
							// when it is longer than one character, or "0" otherwise.
							if(stb3.length()>1)
								m.putString("list", result[2]+"|"+result[3]+"|"+result[4]+"|"+stb3);
							else
								m.putString("list", result[2]+"|"+result[3]+"|"+result[4]+"|0");
							m.commit();

							Runnable success=new WFLoginSuccessRunnable(this);
							// The preferences are committed before the success runnable is posted,
							// and that runnable runs two seconds later.
							activity.handler.postDelayed(success, 2000);
						}
					} catch (Exception ex) {
						Log.e("WF_Http", "err", ex);
						if (activity.canDelay) {
							activity.saveAndEnter("ok");
							Runnable fail=new WFLoginFailRunnable(this);
							activity.handler.post(fail);
						}
					}
				} else if (responseMessage.equals("timeout")) {
					if (activity.canDelay) {
						WFwelActivity.enterAfterTimeout(activity);
						Runnable timeout=new TimeoutFinisher(this);
						activity.handler.post(timeout);
					}
				} else {
					activity.saveAndEnter("ok");
					Runnable noperm=new NoPermissionFinisher(this);
					activity.handler.post(noperm);
				}

			} else {
				activity.saveAndEnter("ok");
				Runnable deny=new LoginDeniedToastRunnable(this);
				activity.handler.post(deny);
			}
		} catch (Exception ex) {
			Log.e("WF_Http", "err", ex);
			activity.saveAndEnter("ok");
			Runnable deny=new LoginDeniedToastTask(this);
			activity.handler.post(deny);
		}
	}

	final WFwelActivity activity;
}
