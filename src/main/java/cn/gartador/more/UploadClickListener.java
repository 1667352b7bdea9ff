/*
 * Shows the upload progress dialog, ignoring any error in doing so, and starts a new
 * UploadPhoneListThread; each click starts another upload thread.
 */
package cn.gartador.more;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
    final synActivity owner;

    UploadClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            owner.uploadProgress.show();
        } catch (Exception ignored) {
        }
        new UploadPhoneListThread(this).start();
    }
}
