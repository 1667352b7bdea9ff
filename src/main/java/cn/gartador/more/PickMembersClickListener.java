/*
 * Opens the file picker for offline sending. While the "offline_up" preferences hold sendflag "0",
 * it is blocked with a toast. Otherwise it needs a chosen phone number, team name and log name,
 * and starts fileManeger with these and KEY_TYPE "offline".
 */
package cn.gartador.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.friend.fileManeger;

final class PickMembersClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;
	PickMembersClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		SharedPreferences prefs = activity.getSharedPreferences(
				"offline_up", Context.MODE_PRIVATE);
		// SendFileClickListener stores sendflag "0" when it queues an upload; a missing key reads
		// as "无" and is let through.
		if (prefs.getString("sendflag", "无").equals("0")) {
			Toast.makeText(
					activity.getApplicationContext(),
					"请在文件发送完毕以后再选择新的文件",
					Toast.LENGTH_SHORT).show();
		} else {
			Log.d("coffline", "phone:" + activity.phoneNumber);
			Log.d("coffline", "team:" + activity.teamName);
			Log.d("coffline", "logname:" + activity.logName);
			Log.d("coffline", "-------------------选择分割线---------------------");
			// phoneNumber may hold the literal text "null", which counts as unset; an empty
			// logName still passes, but an empty teamName does not.
			if ((activity.phoneNumber != null) &&
					(!activity.phoneNumber.equals("null")) &&
					(activity.teamName != null) &&
					(activity.teamName.length() > 0) &&
					(activity.logName != null)) {
				Intent intent = new Intent(
						activity.getApplicationContext(),
						fileManeger.class);
				intent.putExtra("KEY_GroupName",
						activity.teamName);
				intent.putExtra("KEY_Phone",
						activity.phoneNumber);
				intent.putExtra("KEY_logname",
						activity.logName);
				intent.putExtra("KEY_TYPE",
						"offline");
				activity.startActivity(intent);
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						"请选择团队与成员",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
