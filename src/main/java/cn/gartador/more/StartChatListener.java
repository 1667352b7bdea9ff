/*
 * Starts a business chat with the profile's user, unless that user's phone equals the current
 * user's id, in which case a toast refuses.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.util.AppConfig;

final class StartChatListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	StartChatListener(shmaninfoActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		if (!activity.userInfo.getPhone().equals(AppConfig.getUserId())) {
			BusinessDao dao = new BusinessDao(activity.getApplicationContext());
			dao.open();
			// The contact is saved to the business store under "business" before the chat opens.
			dao.saveRecord(
					"business",
					activity.userInfo.getPhone(),
					"0",
					activity.userInfo.getGroup(),
					"无",
					activity.userInfo.getName()
					);
			dao.close();
			// These bundle keys, the "[商聊]" prefix and the "s3" service match what
			// MessageItemClickListener2 sets for kind "6".
			Bundle bundle = new Bundle();
			bundle.putString("KEY_GroupName", "business");
			bundle.putString("KEY_Name", "[商聊]" + activity.userInfo.getName());
			bundle.putString("KEY_Phone", activity.userInfo.getPhone());
			bundle.putString("KEY_Member_group", "0");
			bundle.putString("KEY_team_service", "s3");
			// The chat screen is reached by the action string in ActivityNames.chatActivity rather
			// than by an explicit class.
			Intent intent = new Intent(ActivityNames.chatActivity);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"不能与自己聊天", Toast.LENGTH_SHORT).show();
		}
	}
}
