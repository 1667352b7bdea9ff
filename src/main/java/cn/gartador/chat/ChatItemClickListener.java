/*
 * Click handler for a ChatMenu chat item that makes a long sender number the chat target and
 * refreshes the activity's info button.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

final class ChatItemClickListener implements View.OnClickListener {
	private final String fromNumber;
	private final String detail;
	private final ChatActivity activity;
	final ChatMenu owner;

	ChatItemClickListener(ChatMenu owner, String fromNumber, String detail,
			ChatActivity activity) {
		this.owner = owner;
		this.fromNumber = fromNumber;
		this.detail = detail;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Log.d("TAG", "fromN:" + this.fromNumber);
		// Only numbers longer than 13 characters switch the target; shorter ones are just logged.
		if (this.fromNumber.length() > 13) {
			this.owner.chatTargetInfo = this.fromNumber;
			this.owner.userId = this.detail;
			this.activity.updateInfoButton();
		}
	}
}
