/*
 * Posted when a first download returns a path but no file exists there. It closes the progress
 * dialog, ignoring errors, and shows the download-timeout toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class TimeoutToastRunnable2 implements Runnable {
    final LoadImageThread task;

    TimeoutToastRunnable2(LoadImageThread task) {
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
