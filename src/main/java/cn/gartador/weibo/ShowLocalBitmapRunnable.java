/*
 * Posted when the image was read from a saved file that still exists. It closes the progress
 * dialog, ignoring errors, and shows owner.bitmap.
 */
package cn.gartador.weibo;

final class ShowLocalBitmapRunnable implements Runnable {
    final LoadImageThread task;

    ShowLocalBitmapRunnable(LoadImageThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.owner.progressDialog.dismiss();
        } catch (Exception e) {
        }
        task.owner.imageView.setImageBitmap(task.owner.bitmap);
    }
}
