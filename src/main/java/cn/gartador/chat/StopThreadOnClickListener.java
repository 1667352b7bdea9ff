/*
 * Dialog button handler that closes the chat database, hides the dialog, then posts
 * ExitAfterStopRunnable to the UI handler with the thread to stop.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * 确认后停止线程并退出
 *
 */
final class StopThreadOnClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    private final Thread stopThread;

    StopThreadOnClickListener(ChatActivity activity, Thread thread) {
        this.activity = activity;
        this.stopThread = thread;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.chatDatabase.close();
        ChatActivity.hideDialog(dialogInterface);
        this.activity.uiHandler.post(new ExitAfterStopRunnable(this, stopThread));
    }
}
