/*
 * Posted when the server call returns null; it dismisses the upload progress dialog, swallowing
 * any exception, and shows the upload-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadFailedTaskSecond implements Runnable {
    final UploadPhoneListThread owner;

    UploadFailedTaskSecond(UploadPhoneListThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.owner.owner.uploadProgress.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.owner.owner.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
    }
}
