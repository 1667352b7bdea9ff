/*
 * Used on the JPG path when the local _mid.jpg already has the length the server reports: it
 * decodes and shows that file, then makes it the result.
 */
package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for fall back rendering done.
 */
final class ShowLocalFallbackImageTask implements Runnable {
    /**
     * ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;
    /**
     * The fall back file.
     */
    private final File file;

    ShowLocalFallbackImageTask(ImageLoaderThread loader, File imageFile) {
        this.loader = loader;
        this.file = imageFile;
    }

    /**
     * Show fall back image.
     * @see Runnable#run()
     */
    public final void run() {
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
        // The path and ready flag are set even on an inactive screen, so a later confirm or send
        // uses this file; only the view update and dialog dismissal depend on isActive.
        loader.activity.filePath = file.getPath();
        ChatShowImg.markResultReady(loader.activity);
    }
}
