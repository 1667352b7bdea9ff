/*
 * Posted when SendRequestThread's decoded reply equals "timeout". Dismisses uploadDialog and shows
 * a retry toast, keeping the typed inputs.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: upload timeout
 */
final class UploadTimeoutTask2 implements Runnable {
    final SendRequestThread parent;

    UploadTimeoutTask2(SendRequestThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.uploadDialog.dismiss();
        Toast.makeText(parent.activity, "上传超时,请重试", Toast.LENGTH_SHORT).show();
    }
}
