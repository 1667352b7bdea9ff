/*
 * Posted after a saved file had gone missing and was downloaded again. It closes the progress
 * dialog, ignoring errors, and shows owner.bitmap in the image view.
 */
package cn.gartador.weibo;

final class ShowDownloadedBitmapRunnable implements Runnable {
    final LoadImageThread task;

    ShowDownloadedBitmapRunnable(LoadImageThread task) {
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
