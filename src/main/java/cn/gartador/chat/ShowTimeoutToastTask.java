/*
 * Posted on the GIF path when the length lookup returns -1: closes the loading dialog and shows a
 * short timeout toast, leaving the screen open.
 */
package cn.gartador.chat;

import android.widget.Toast;

/**
 * Task to show timeout message in toast.
 */
final class ShowTimeoutToastTask implements Runnable {
    /**
     * ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;

    ShowTimeoutToastTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        Toast.makeText(loader.activity, "下载超时...", Toast.LENGTH_SHORT).show();
    }
}
