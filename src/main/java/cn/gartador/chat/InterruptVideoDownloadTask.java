package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * Interrupt downloading video.
 */
final class InterruptVideoDownloadTask implements Runnable {
    /**
     * The parent listener.
     */
    final CancelVideoDownloadClickListener listener;
    /**
     * The download thread.
     */
    private final Thread downloadThread;

    /**
     * Create a task to interrupt download process.
     * @param listener The parent listener.
     * @param downloadThread The download thread.
     */
    InterruptVideoDownloadTask(CancelVideoDownloadClickListener listener, Thread downloadThread) {
        this.listener = listener;
        this.downloadThread = downloadThread;
    }

    @Override
    public void run() {
        ChatShowVideo.resetLoginDialogFlag(listener.video);
        try {
            // stopDownload runs before the interrupt, and 200 ms pass in between. The sleep blocks
            // the thread running this task.
            Thread.sleep(200);
            downloadThread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Whether or not the interrupt happened, the login screen opens and the video screen
        // closes.
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.video.startActivity(intent);
        listener.video.finish();
    }
}
