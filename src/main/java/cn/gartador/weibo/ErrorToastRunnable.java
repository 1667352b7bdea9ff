/*
 * Posted by LoadImageThread when its run throws. On the main thread it closes the progress dialog,
 * ignoring any dismiss error, and shows the download-timeout toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final LoadImageThread task;

    ErrorToastRunnable(LoadImageThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.owner.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(task.owner.getApplicationContext(), "下载图片超时...", Toast.LENGTH_SHORT).show();
    }
}
