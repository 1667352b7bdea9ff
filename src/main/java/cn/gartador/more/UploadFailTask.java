/*
 * Dismisses uploadDialog and shows a retry toast. Unlike the success tasks, it leaves the date,
 * time and content inputs as they were.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: upload failed
 */
final class UploadFailTask implements Runnable {
    final SendRequestThread parent;

    UploadFailTask(SendRequestThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.uploadDialog.dismiss();
        Toast.makeText(parent.activity, "上传失败,请重试", Toast.LENGTH_SHORT).show();
    }
}
