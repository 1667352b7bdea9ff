/*
 * Handles a dialog's cancel button by first calling wyinfoActivity.allowDialogClose on that
 * dialog, then posting an ExitAfterInterruptRunnable that interrupts the given thread and opens
 * the login screen.
 */
package cn.gartador.weibo;

import android.content.DialogInterface;

/**
 * 取消对话框点击监听器
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final wyinfoActivity activity;
    private final Thread thread;
    
    CancelDialogClickListener(wyinfoActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        wyinfoActivity.allowDialogClose(dialog);
        // Posted to the handler rather than run here, so the exit steps run after this click
        // callback has returned.
        activity.handler.post(new ExitAfterInterruptRunnable(this, thread));
    }
}
