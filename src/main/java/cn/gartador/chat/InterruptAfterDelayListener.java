/*
 * Dialog click handler: starts a DelayedInterruptThread2 for the stored thread, then hides and
 * dismisses the clicked dialog; the started thread reads the activity through this listener.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class InterruptAfterDelayListener
implements
android.content.DialogInterface.OnClickListener {

InterruptAfterDelayListener(ChatActivity chatActivity, Thread target) {
	activity = chatActivity;
	thread = target;
}

public final void onClick(DialogInterface dialog, int which) {
	(new DelayedInterruptThread2(this, thread)).start();
	ChatActivity.hideDialog(dialog);
	dialog.dismiss();
}

final ChatActivity activity;
private final Thread thread;
}
