/*
 * Reloads the unread message list into the activity and shows its size in the title badge. The
 * badge is hidden when the list is empty.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class LoadMessagesTask implements Runnable {
	final MoreActivity activity;

	LoadMessagesTask(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public final void run() {
		try {
			activity.msgList = ReceiveMessage.loadMembersList("0", "0", "0",
					LoadMessagesTask.this.activity);
			if (activity.msgList.size() > 0) {
				LoadMessagesTask.this.activity.titleText
						.setVisibility(View.VISIBLE);
			} else {
				LoadMessagesTask.this.activity.titleText
						.setVisibility(View.GONE);
			}
			LoadMessagesTask.this.activity.titleText.setText(""
					+ LoadMessagesTask.this.activity.msgList.size());
		} catch (Exception e) {
			// On any failure the badge gets a fixed background and reads 0, and its visibility is
			// left as it was.
			LoadMessagesTask.this.activity.titleText
					.setBackgroundResource(R.drawable.comepao_back);
			LoadMessagesTask.this.activity.titleText.setText("0");
		}
	}
}
