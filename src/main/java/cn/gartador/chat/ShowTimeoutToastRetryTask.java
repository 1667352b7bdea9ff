package cn.gartador.chat;

import android.widget.Toast;

/**
 * Timeout toast retry task.
 */
final class ShowTimeoutToastRetryTask implements Runnable {
    /**
     * The image loader thread.
     */
    final ImageLoaderThread loader;

    /**
     *
     * @param loader Image loader instance.
     */
    ShowTimeoutToastRetryTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Posted from the JPG branch when the content length lookup returns -1. The screen stays
        // open.
        ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        Toast.makeText(loader.activity, "下载超时...", Toast.LENGTH_SHORT).show();
    }
}
