/*
 * Shows the _mid.jpg that the loader just downloaded, read from activity.filePath, which the
 * loader set before posting this task.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable to deal with download finished task.
 */
final class ShowDownloadedImageFinishTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;

    ShowDownloadedImageFinishTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    /**
     * Display download finished information.
     */
    public final void run() {
        File file = new File(loader.activity.filePath);
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
        }
        // Unlike ShowDownloadedImageTask, this marks the result ready and closes the loading
        // dialog even when the screen is not active.
        ChatShowImg.markResultReady(loader.activity);
        ChatShowImg.dismissDialog(loader.activity.loadingDialog);
    }
}
