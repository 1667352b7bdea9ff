/*
 * Click handler that opens the file manager screen for the chosen team and member, unless a file
 * send is still marked as queued. It reads the "sendflag" preference that SendFileClickListener2
 * sets to "0" when it queues an upload. It uses the activity's retryCount as the index of the
 * selected member in finalList.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.friend.fileManeger;

final class OpenFileManagerClickListener implements
		android.view.View.OnClickListener {

	final offlinefileActivity activity;

	OpenFileManagerClickListener(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		SharedPreferences prefs = activity.getSharedPreferences(
				"offline_up", Context.MODE_PRIVATE);
		String s = prefs.getString("sendflag", "\u65E0");
		if (!s.equals("0")) {
			// Each value is gathered separately, and any exception turns it into null, so a single
			// failure only leads to the toast below.
			String teamName = null;
			try {
				teamName = activity.teamView.getText().toString();
			} catch (Exception exception) {
				teamName = null;
			}
			String phone = null;
			try {
				phone = offlinefileActivity.getMemberId(activity, activity.retryCount);
			} catch (Exception e) {
				phone = null;
			}
			String logName = null;
			try {
				// The log name is the entry's text from index 12 up to its first "-".
				logName = ((String) activity.finalList.get(activity.retryCount))
						.substring(
								12,
								((String) activity.finalList
										.get(activity.retryCount)).indexOf("-"));
			} catch (Exception e) {
				logName = null;
			}
			// A phone equal to the literal string "null" counts as missing, as does an empty team
			// name.
			if (phone == null || phone.equals("null") || teamName == null
					|| teamName.length() <= 0 || logName == null) {
				Toast.makeText(activity.getApplicationContext(), "请选择团队与成员",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity.getApplicationContext(),
						fileManeger.class);
				intent.putExtra("KEY_GroupName", teamName);
				intent.putExtra("KEY_Phone", phone);
				intent.putExtra("KEY_logname", logName);
				intent.putExtra("KEY_TYPE", "offline");
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "请在文件发送完毕以后再选择新的文件",
					Toast.LENGTH_SHORT).show();
		}
	}
}
