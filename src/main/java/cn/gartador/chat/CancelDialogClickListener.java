/*
 * Handles a dialog button press by passing the dialog to LTActivity.allowDialogClose, then posting
 * a LaunchAfterDelay that carries the stored thread onto the activity's handler.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final LTActivity activity;
    private final Thread thread;
    CancelDialogClickListener(final LTActivity activity, final Thread pt) {
        this.activity = activity;
        thread = pt;
    }
    public final void onClick(final DialogInterface dialog, final int which) {
        LTActivity.allowDialogClose(dialog);
        activity.handler.post(new LaunchAfterDelay(this, thread));
    }
}
