/*
 * Posted by LoadImageThread when re-downloading a missing local file returns a path with no file
 * behind it. It closes the progress dialog, ignoring errors, and shows the timeout toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class RetryTimeoutToastRunnable implements Runnable {
    final LoadImageThread task;

    RetryTimeoutToastRunnable(LoadImageThread task) {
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
