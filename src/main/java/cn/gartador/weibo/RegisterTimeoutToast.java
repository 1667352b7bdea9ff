/*
 * Posted by RegisterThread when the decoded reply equals "timeout". It closes the register dialog
 * and shows a toast asking the user to check the network.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class RegisterTimeoutToast implements Runnable {
    final RegisterThread thread;

    RegisterTimeoutToast(RegisterThread thread) {
        this.thread = thread;
    }

  @Override
  public final void run() {

    // Dismiss errors are swallowed so the toast still shows.
    try
    {

      (this.thread.listener).activity.registerDialog.dismiss();
    
    }
    catch (Exception e)
    {
    }
    Toast.makeText((this.thread.listener).activity
      .getApplicationContext(), 
      "提交超时,请检查网络", 
      Toast.LENGTH_SHORT).show();
  }
}
