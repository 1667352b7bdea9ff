/*
 * Posted when the decoded reply is exactly timeout; it dismisses the upload progress dialog,
 * ignoring any exception, and shows an upload-timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadTimeoutTask implements Runnable {
    final UploadPhoneListThread owner;

    UploadTimeoutTask(UploadPhoneListThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.owner.owner.uploadProgress.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.owner.owner.getApplicationContext(), "上传超时", Toast.LENGTH_SHORT).show();
    }
}
