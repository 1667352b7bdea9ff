/*
 * Starts an upload for the team shown in downList. With a non-empty name, it sets tabIndex to 2,
 * switches both tab buttons to their unselected backgrounds, and opens fileManeger with KEY_TYPE
 * "upload" and that KEY_GroupName. With an empty name, it only toasts "请选择团队".
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;

final class UploadClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	UploadClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.downList.getText().toString().length() > 0) {
			this.activity.tabIndex = 2;
			this.activity.teamDownButton.setBackgroundResource(R.drawable.friend_team1);
			this.activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs1);

			Intent intent = new Intent(this.activity, fileManeger.class);
			intent.putExtra("KEY_GroupName", this.activity.downList.getText().toString());
			intent.putExtra("KEY_TYPE", "upload");
			this.activity.startActivity(intent);
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "请选择团队", Toast.LENGTH_SHORT).show();
		}
	}
}
