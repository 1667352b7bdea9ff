/*
 * Opens a private chat for a tapped member row, but only while the activity's panFlag is set. The
 * row text is read as the phone before the first "(" and the name between "(" and ")". The chat
 * activity receives these in a Bundle, along with groupName, group_name and the member-group value
 * "0". A row whose phone equals AppConfig.getUserId shows a toast instead.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.util.AppConfig;

final class MemberItemClickListener2 implements AdapterView.OnItemClickListener {
	final GroupDataParser parser;

	MemberItemClickListener2(GroupDataParser parser) {
		this.parser = parser;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (this.parser.fetchThread.activity.panFlag) {
			// The item comes from groupList's adapter and must be a String; any text after ")",
			// such as "{在线}", is ignored.
			String memberInfo = (String) this.parser.fetchThread.activity.groupList
					.getItemAtPosition(position);
			Bundle bundle = new Bundle();
			int idx = memberInfo.indexOf("(");
			int idx_ = memberInfo.indexOf(")");

			String phone = memberInfo.substring(0, idx);
			String name = memberInfo.substring(idx + 1, idx_);

			if (!phone.equals(AppConfig.getUserId())) {
				bundle.putString("KEY_GroupName",
						this.parser.fetchThread.activity.groupName);
				// For example, a name "A短信在线" is passed to the chat as "A离线".
				bundle.putString(
						"KEY_Name",
						name.replaceAll("短信在线", "离线"));
				bundle.putString("KEY_Phone", phone);
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service",
						this.parser.fetchThread.activity.group_name);
				Intent intent = new Intent(ActivityNames.chatActivity);
				intent.putExtras(bundle);

				this.parser.fetchThread.activity.startActivity(intent);
			} else {
				Toast.makeText(this.parser.fetchThread.activity,
						"不能与自己进行私聊", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
