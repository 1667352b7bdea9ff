/*
 * Posted after a first download succeeds. On the main thread it closes the progress dialog,
 * ignoring errors, and puts owner.bitmap into the image view.
 */
package cn.gartador.weibo;

final class ShowBitmapRunnable implements Runnable {
    final LoadImageThread task;

    ShowBitmapRunnable(LoadImageThread task) {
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
