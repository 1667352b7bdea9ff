/*
 * Posted when the decoded server reply neither starts with OK nor equals timeout; it dismisses
 * upload progress, ignoring errors, and toasts upload failed.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadFailedTask implements Runnable {
    final UploadPhoneListThread owner;

    UploadFailedTask(UploadPhoneListThread owner) {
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
