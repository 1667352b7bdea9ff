/*
 * Shows the file at imType when it already names a _mid.jpg of at least 1024 bytes, so no server
 * lookup is made.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for local rendering done.
 */
final class ShowLocalImageTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;
    /**
     * The local file instance.
     */
    private final File file;

    ShowLocalImageTask(ImageLoaderThread loader, File imageFile) {
        this.loader = loader;
        this.file = imageFile;
    }

    /**
     * Show local image.
     */
    public final void run() {
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        // This task leaves filePath and resultReady untouched, so send uses imType and confirm
        // sets no result unless these were set earlier.
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
    }
}
