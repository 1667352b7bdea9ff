/*
 * Runs on the UI thread when the loader finds that the local _mid.gif already matches the server
 * length. It decodes that file, shows its size and, on an active screen, displays it and makes it
 * the result.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for cached rendering done.
 */
final class ShowCachedImageTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;
    /**
     * The cached file instance.
     */
    private final File file;

    ShowCachedImageTask(ImageLoaderThread loader, File imageFile) {
        this.loader = loader;
        this.file = imageFile;
    }

    /**
     * Show cached image.
     */
    public final void run() {
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        // The size is given in whole kilobytes, rounded down; for example, 5000 bytes shows as 4K.
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        // On an inactive screen, filePath and resultReady are left unchanged.
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            loader.activity.filePath = file.getPath();
            ChatShowImg.markResultReady(loader.activity);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
    }
}
