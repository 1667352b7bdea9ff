/*
 * Shows msgList's size in the title badge and hides the badge when the list is empty. The text is
 * set either way, so an empty list gives a hidden badge reading 0.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateMessageBadgeTask implements Runnable {
	final MoreActivity activity;

	UpdateMessageBadgeTask(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public final void run() {
		if (activity.msgList.size() > 0) {
			UpdateMessageBadgeTask.this.activity.titleText
					.setVisibility(View.VISIBLE);
		} else {
			UpdateMessageBadgeTask.this.activity.titleText
					.setVisibility(View.GONE);
		}
		UpdateMessageBadgeTask.this.activity.titleText.setText(""
				+ UpdateMessageBadgeTask.this.activity.msgList.size());
	}
}
