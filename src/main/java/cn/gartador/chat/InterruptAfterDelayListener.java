package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * Dialog button that closes the dialog and interrupts the given thread about one second later.
 */
final class InterruptAfterDelayListener
implements
android.content.DialogInterface.OnClickListener {

InterruptAfterDelayListener(ChatActivity chatActivity, Thread thread1) {
	activity = chatActivity;
	thread = thread1;
}

public final void onClick(DialogInterface dialoginterface, int i) {
	(new DelayedInterruptThread2(this, thread)).start();
	ChatActivity chatActivity = activity;
	ChatActivity.hideDialog(dialoginterface);
	dialoginterface.dismiss();
}

final ChatActivity activity;
private final Thread thread;
}
