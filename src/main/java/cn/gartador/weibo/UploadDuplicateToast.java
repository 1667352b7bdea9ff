/*
 * Runs after an image send reports repeated content. It closes the progress dialog of the activity
 * reached through the callback's sender and shows a duplicate-message toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class UploadDuplicateToast implements Runnable {
    final ImageSendCallback callback;

    UploadDuplicateToast(ImageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        // Dismiss errors are swallowed so the toast always follows.
        try {

            (this.callback.sender.activity).progressDialog.dismiss();

        } catch (Exception e) {
        }
        Toast.makeText(
                (this.callback.sender.activity).getApplicationContext(),

                "不能发送重复信息",
                Toast.LENGTH_SHORT).show();
    }
}
