/*
 * Shows the _mid.gif that the loader just downloaded; activity.filePath must already hold that
 * file's path, which the loader assigns before posting.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for downloaded rendering passes  done.
 */
final class ShowDownloadedImageTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;

    ShowDownloadedImageTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    /**
     * Show downloaded image.
     */
    public final void run() {
        File file = new File(loader.activity.filePath);
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        // Only an active screen gets the view update, the ready flag and the dialog dismissal;
        // otherwise only the bitmap and size text change.
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            ChatShowImg.markResultReady(loader.activity);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
    }
}
