package cn.gartador.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.friend.fileManeger;

/**
 * Opens the file manager for the chosen team and member. This is refused while sendflag is "0".
 */
final class OpenFileManagerClickListener implements
		android.view.View.OnClickListener {

	final offlinefileActivity activity;

	OpenFileManagerClickListener(offlinefileActivity offlinefileactivity) {
		activity = offlinefileactivity;
	}

	public final void onClick(View view) {
		SharedPreferences sharedpreferences = activity.getSharedPreferences(
				"offline_up", Context.MODE_PRIVATE);
		String s = sharedpreferences.getString("sendflag", "\u65E0");
		if (!s.equals("0")) {
			String s1 = null;
			// Each lookup sits in its own try block, so any failure becomes null and leads to the
			// single toast below.
			try {
				s1 = activity.teamView.getText().toString();
			} catch (Exception exception) {
				s1 = null;
			}
			String s2 = null;
			try {
				s2 = offlinefileActivity.getMemberId(activity, activity.retryCount);
			} catch (Exception exception1) {
				s2 = null;
			}
			String s3 = null;
			try {
				// Chars 12 up to the first "-" of the selected entry. It throws if "-" comes
				// before index 12.
				s3 = ((String) activity.finalList.get(activity.retryCount))
						.substring(
								12,
								((String) activity.finalList
										.get(activity.retryCount)).indexOf("-"));
			} catch (Exception exception2) {
				s3 = null;
			}
			// The string "null" from getphone counts as no phone.
			if (s2 == null || s2.equals("null") || s1 == null
					|| s1.length() <= 0 || s3 == null) {
				Toast.makeText(activity.getApplicationContext(), "请选择团队与成员",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity.getApplicationContext(),
						fileManeger.class);
				intent.putExtra("KEY_GroupName", s1);
				intent.putExtra("KEY_Phone", s2);
				intent.putExtra("KEY_logname", s3);
				// KEY_TYPE "offline" goes along with the team, phone and log name.
				intent.putExtra("KEY_TYPE", "offline");
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "请在文件发送完毕以后再选择新的文件",
					Toast.LENGTH_SHORT).show();
		}
	}
}
