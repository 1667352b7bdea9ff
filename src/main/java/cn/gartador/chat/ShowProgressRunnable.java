/*
 * Runnable that makes the activity's memberUnderLayout visible; HideProgressRunnable sets it back
 * to GONE.
 */
package cn.gartador.chat;

import android.view.View;

final class ShowProgressRunnable implements Runnable {
	public final void run() {
		chatActivity.memberUnderLayout.setVisibility(View.VISIBLE);
	}

	ShowProgressRunnable(ChatActivity chatactivity) {
		super();
		chatActivity = chatactivity;
	}

	final ChatActivity chatActivity;
}
