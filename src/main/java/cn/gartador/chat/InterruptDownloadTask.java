package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * Stops the image download, then leaves for the login screen.
 */
final class InterruptDownloadTask implements Runnable {
    /**
     * The parent listener.
     */
    final CancelDownloadClickListener listener;
    /**
     * The download thread.
     */
    private final Thread downloadThread;

    /**
     * Create a task to interrupt download process.
     * @param listener The parent listener.
     * @param downloadThread The download thread.
     */
    InterruptDownloadTask(CancelDownloadClickListener listener, Thread downloadThread) {
        this.listener = listener;
        this.downloadThread = downloadThread;
    }

    @Override
    public void run() {
        ChatShowImg.resetLoginDialogFlag(listener.activity);
        try {
            // stopDownload runs before the interrupt, and 200 ms pass in between. The sleep blocks
            // the thread running this task.
            Thread.sleep(200);
            downloadThread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Whether or not the interrupt happened, the login screen opens and this screen closes.
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
