/*
 * Runs on the upload activity's handler after a Weibo send fails with repeated content; it closes
 * the progress dialog and shows a duplicate-message toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CallbackDuplicateToast implements Runnable {
    final WeiboSendCallback callback;

    CallbackDuplicateToast(WeiboSendCallback callback) {
        this.callback = callback;
    }

  @Override
  public final void run()
  {
    // Dismiss errors are swallowed so that the toast still appears even if the dialog is already
    // gone.
    try
    {
       (this.callback.listener.activity).progressDialog.dismiss();

    }
    catch (Exception e)
    {
    }
    Toast.makeText(
       (this.callback.listener.activity).getApplicationContext(),

        "不能发送重复信息",
        Toast.LENGTH_SHORT).show();
  }
}
