/*
 * Dismisses the owner activity's progress dialog, then reads the file's bytes and shows them
 * decoded as a bitmap in the activity's imageView.
 */
package cn.gartador.chat;

import java.io.File;

final class ImageSetRunnable implements Runnable {
    private final File file;
    final QuestImageUploadThread owner;

    ImageSetRunnable(QuestImageUploadThread owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        byte[] data;
        try {
            // Any exception from dismissing, such as a null dialog, is swallowed so the image is
            // still set.
            this.owner.activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        data = ALLimgAcitvity.readFileBytes(this.file);

        this.owner.activity.imageView.setImageBitmap(ALLimgAcitvity.decodeBitmap(data));
    }
}
