package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * Cancel button of the video download dialog. The dialog closes first, and the stop work is posted
 * through tickHandler rather than done in the callback.
 */
final class CancelVideoDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * The ChatShowVideo instance.
     */
    final ChatShowVideo video;
    /**
     * The download thread.
     */
    private final Thread downloadThread;

    /**
     * Create cancel button click listener.
     * @param video The parent video.
     * @param loaderThread The parent thread.
     */
    CancelVideoDownloadClickListener(ChatShowVideo video, Thread loaderThread) {
        this.video = video;
        downloadThread = loaderThread;
    }

    /**
     * Cancel download.
     * @param dialog Cancel download dialog.
     * @param which The button that was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes right away. The interrupt and the screen change happen later, when
        // tickHandler runs the posted task.
        ChatShowVideo.allowDialogDismiss(dialog);
        video.tickHandler.post(new InterruptVideoDownloadTask(this, downloadThread));
    }
}
