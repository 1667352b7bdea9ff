/*
 * Runs on the upload activity's handler after a Weibo send fails for any reason other than
 * repeated content; it closes the progress dialog and shows a send-failed toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CallbackFailureToast implements Runnable {
    final WeiboSendCallback callback;

    CallbackFailureToast(WeiboSendCallback callback) {
        this.callback = callback;
    }

  @Override
  public final void run()
  {
    // Dismiss errors are swallowed so the toast always follows.
    try
    {
       (this.callback.listener.activity).progressDialog.dismiss();

    }
    catch (Exception e)
    {

    }
    Toast.makeText(
       (this.callback.listener.activity).getApplicationContext(),

        "发送失败",
        Toast.LENGTH_SHORT).show();
  }
}
