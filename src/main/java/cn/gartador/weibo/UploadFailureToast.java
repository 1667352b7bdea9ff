/*
 * Runs after an image send fails. It closes the progress dialog of the activity reached through
 * the callback's sender and shows a send-failed toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class UploadFailureToast implements Runnable {
    final ImageSendCallback callback;

    UploadFailureToast(ImageSendCallback callback) {
        this.callback = callback;
    }

  @Override
  public final void run() {
    // Dismiss errors are swallowed so the toast still shows.
    try
    {
       (this.callback.sender.activity).progressDialog.dismiss();

    }
    catch (Exception e)
    {
    }
    Toast.makeText(
       (this.callback.sender.activity).getApplicationContext(),

        "发送失败",
        Toast.LENGTH_SHORT).show();
  }
}
