/*
 * Runs after an image send succeeds. It closes the progress dialog of the activity reached through
 * the callback's sender, shows a success toast, and finishes that activity.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class UploadSuccessFinisher implements Runnable {
    final ImageSendCallback callback;

    UploadSuccessFinisher(ImageSendCallback callback) {
        this.callback = callback;
    }

  @Override
  public final void run() {
    // Dismiss errors are swallowed so the toast and finish still happen.
    try
    {
       (this.callback.sender.activity).progressDialog.dismiss();

    }
    catch (Exception e)
    {
    }
    Toast.makeText(
       (this.callback.sender.activity).getApplicationContext(),

        "发送成功",
        Toast.LENGTH_SHORT).show();

    (this.callback.sender.activity).finish();
  }
}
