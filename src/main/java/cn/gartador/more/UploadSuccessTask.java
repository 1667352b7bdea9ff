/*
 * Posted when the decoded reply starts with OK; it dismisses the upload progress dialog, ignoring
 * any exception, and shows an upload-succeeded toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadSuccessTask implements Runnable {
    final UploadPhoneListThread owner;

    UploadSuccessTask(UploadPhoneListThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.owner.owner.uploadProgress.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.owner.owner.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
    }
}
