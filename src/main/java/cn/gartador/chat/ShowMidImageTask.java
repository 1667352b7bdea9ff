package cn.gartador.chat;

import java.io.File;

/**
 * Task runnable for medium rendering done.
 */
final class ShowMidImageTask implements Runnable {
    /**
     * The ImageLoaderThread instance.
     */
    final ImageLoaderThread loader;
    /**
     * The medium file instance.
     */
    private final File file;

    ShowMidImageTask(ImageLoaderThread loader, File imageFile) {
        this.loader = loader;
        this.file = imageFile;
    }

    /**
     * Show medium scale image.
     */
    public final void run() {
        // Used when imType already names a _mid GIF of at least 1 KB. That file is shown directly.
        byte[] buffer = ChatShowImg.readFileBytes(file);
        loader.activity.bitmap = ChatShowImg.decodeBitmap(buffer);
        // The size is shown in whole kilobytes, rounded down. The label updates even when the
        // activity is inactive.
        loader.activity.sizeText.setText(((buffer.length / 1024)) + "K");
        if (loader.activity.isActive) {
            loader.activity.bigImageView.setImageBitmap(loader.activity.bitmap);
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        }
    }
}
