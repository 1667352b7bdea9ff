package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * Cancel button of the download dialog. The dialog closes first, and the stop work is posted
 * through the activity handler rather than done in the callback.
 */
final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * The ChatShowImg instance.
     */
    final ChatShowImg activity;
    /**
     * The download thread.
     */
    private final Thread downloadThread;

    /**
     * Create cancel button click listener.
     * @param activity The parent activity.
     * @param loaderThread The parent thread.
     */
    CancelDownloadClickListener(ChatShowImg activity, Thread loaderThread) {
        this.activity = activity;
        downloadThread = loaderThread;
    }

    /**
     * Cancel download.
     * @param dialog Cancel download dialog.
     * @param which The button that was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatShowImg.allowDialogDismiss(dialog);
        activity.handler.post(new InterruptDownloadTask(this, downloadThread));
    }
}
