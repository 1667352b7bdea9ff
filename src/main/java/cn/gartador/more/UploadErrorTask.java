/*
 * Posted when the upload thread catches an exception: it dismisses the upload progress dialog,
 * ignoring failures, and shows an upload-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadErrorTask implements Runnable {
    final UploadPhoneListThread owner;

    UploadErrorTask(UploadPhoneListThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.owner.owner.uploadProgress.dismiss();
        } catch (Exception F) {
        }
        Toast.makeText(owner.owner.owner.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
    }
}
