/*
 * Background thread that fetches the user's profile and passes it to SelfActivity. With a network,
 * the server reply is decoded by CodeCipher. An empty reply, a "timeout" reply, no network, or any
 * result with fewer than 12 pipe-separated parts is replaced by a fixed 12-part placeholder that
 * starts with "OK". The record is stored in headPath and split into profileFields, and then
 * ProfileLoadedTask is posted to uiHandler to show it.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadProfileThread extends java.lang.Thread {
    final SelfActivity activity;
	LoadProfileThread(SelfActivity activity) {
		super();
        this.activity = activity;
	}
	
	public void run() {
		super.run();
		try {
			// get people info

			boolean net = NetworkUtil.isNetworkAvailable(activity);

			if (net == true) {
				final String str = CodeCipher.decode(ServerApi
						.getPhoneInfo());
				AppConfig.addTraffic(
						activity.getApplicationContext(), 0.416f);
				Log.d("TAG", "re:" + str);

				if (str.equals("")) {
					// 未知
					activity.headPath = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
				} else {
					if (str.equals("timeout")) {
						activity.finishProfileLoading(activity);
						// 未知
						activity.headPath = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
						activity.uiHandler.post(new TimeoutToastTask2(this));
					} else {
						activity.headPath = str;
					}
				}
			} else {
				activity.headPath = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";

				activity.uiHandler.post(new NoNetworkToastTask(this));
			}

			// This guards later reads of profileFields[11]. For example, "OK|a|b" splits into 3
			// parts, so it is replaced by the placeholder.
			int le = activity.headPath.split("\\|").length;
			if (le < 12) {

				activity.headPath = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
			}

			activity.profileFields = activity.headPath.split("\\|");

			Log.d("TAG", activity.headPath);
			activity.uiHandler.post(new ProfileLoadedTask(this));
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
