/*
 * Sends the activity's group name, title and member string to ServerApi.addGroup on a worker
 * thread, decodes the reply and counts 0.416 of traffic. Any reply except exactly "timeout" closes
 * the activity. A "timeout" reply is passed to the activity's handler. A thrown exception is only
 * printed, and the activity stays open.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class AddMemberThread extends Thread {
	AddMemberThread(AddActivity add) {
		activity = add;
	}

	@Override
	public final void run() {
		try {
			String result = ServerApi.addGroup(activity.groupName,activity.groupTitle, activity.memberString);
			result = CodeCipher.decode(result);
			AppConfig.addTraffic(activity.getApplicationContext(),0.416f);
			Log.i("TAG", "REsult" + result);
			if (!result.equals("timeout")) {
				if(activity.groupTitle.indexOf("会议组")!=-1){
					// The preference file is named from the title, "_" and the user id, so each
					// user keeps a separate "mglist" per title. The member string is appended with
					// no separator added.
					SharedPreferences newMgMember=activity.getApplicationContext().getSharedPreferences(activity.groupTitle+"_"+AppConfig.getUserId(), Activity.MODE_PRIVATE);
					SharedPreferences.Editor editorg=newMgMember.edit();
					String mgListString=newMgMember.getString("mglist", ""); 
					editorg.putString("mglist",mgListString+activity.memberString);
					editorg.commit();
					Intent intent = new Intent();
					intent.setAction("com.android.flypigeon.hasMsgUpdated");
					intent.putExtra("err", "cr");
					activity.sendBroadcast(intent);
					}
				activity.finish();
			} else {
				activity.handler.post(new TimeoutToastRunnable(this));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final AddActivity activity;
}
