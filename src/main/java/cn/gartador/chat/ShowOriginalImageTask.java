/*
 * Handles the case where imType equals the image URL: reads the file at that path, shows its size
 * and, on an active screen, displays it.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for original rendering done.
 */
final class ShowOriginalImageTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;

    ShowOriginalImageTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    /**
     * Show original image.
     */
    public final void run() {
        byte[] buffer = ChatShowImg.readFileBytes(new File(loader.activity.imType));
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        // Division by 1024 truncates, so a file under 1024 bytes shows "0K".
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
    }
}
