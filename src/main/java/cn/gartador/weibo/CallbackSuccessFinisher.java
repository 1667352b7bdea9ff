/*
 * Runs on the upload activity's handler after a Weibo send completes. It closes the progress
 * dialog, shows a success toast and finishes the activity.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CallbackSuccessFinisher implements Runnable {
    final WeiboSendCallback callback;

    CallbackSuccessFinisher(WeiboSendCallback callback) {
        this.callback = callback;
    }

  @Override
  public final void run()
  {

    try
    {
      (this.callback.listener.activity).progressDialog.dismiss();

    }
    catch (Exception e)
    {
    }

    // The toast uses the application context, so it stays visible after finish() closes the
    // activity below.
    Toast.makeText(
    (this.callback.listener.activity).getApplicationContext(),

        "发送成功",
        Toast.LENGTH_SHORT).show();

    (this.callback.listener.activity).finish();
  }
}
