/*
 * Runnable that hides the activity's memberUnderLayout with GONE, so it takes no space;
 * ShowProgressRunnable makes it visible again.
 */
package cn.gartador.chat;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	public final void run() {
		chatActivity.memberUnderLayout.setVisibility(View.GONE);
	}

	HideProgressRunnable(ChatActivity chatactivity) {
		super();
		chatActivity = chatactivity;
	}

	final ChatActivity chatActivity;
}
