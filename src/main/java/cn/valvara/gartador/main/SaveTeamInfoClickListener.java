/*
 * Checks the team info form and starts SubmitTeamInfoThread when the checks pass. Without a
 * network the activity shows a toast and closes. For a non-member the activity just closes.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.NetworkUtil;

final class SaveTeamInfoClickListener implements View.OnClickListener {

	final TeamActivity activity;

	SaveTeamInfoClickListener(TeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A new builder is made for each click and kept on the activity, where
		// ShowProgressRunnable later shows it.
		activity.dialogBuilder = new android.app.AlertDialog.Builder(
				this.activity);
		this.activity.dialogBuilder.setIcon(R.drawable.icon);
		// Computed before the network check, though it is only consulted for members.
		boolean valid = TeamActivity.isInputValid(activity);
		if (NetworkUtil.isNetworkAvailable(activity) == true) {
			if (activity.isMember) {
				if (valid) {
					// The sign is checked before the score. With a 25-character sign and a
					// 70-character score, only the sign toast appears.
					if (this.activity.selfSignInput.getText().toString()
							.length() > 20) {
						Toast.makeText(this.activity.getApplicationContext(),
								"座右铭的字数不能多于20位", Toast.LENGTH_SHORT).show();

					} else if (activity.selfScoreInput.getText().toString()
							.length() > 60) {
						Toast.makeText(this.activity.getApplicationContext(),
								"简介的字数不能多于60位", Toast.LENGTH_SHORT).show();

					} else if (activity.selfScoreInput.getText().toString()
							.length() <= 60
							&& activity.selfSignInput.getText().toString()
									.length() <= 20) {

						this.activity.dialogBuilder.setTitle("处理中");
						this.activity.dialogBuilder
								.setMessage("处理中...");
						Thread thread = new SubmitTeamInfoThread(
								this);
						thread.start();
					}
				} else {
					Toast.makeText(this.activity.getApplicationContext(),
							"传入的消息中有非法字符'|'", Toast.LENGTH_SHORT).show();
				}
			} else {
				this.activity.finish();
			}
		} else {
			Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
	}
}
