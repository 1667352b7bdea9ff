/*
 * Posted by RegisterThread when the registration request throws. It closes the register dialog and
 * shows a submit-failed toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class RegisterFailedToast implements Runnable {
    final RegisterThread thread;

    RegisterFailedToast(RegisterThread thread) {
        this.thread = thread;
    }

  @Override
  public final void run()
  {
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
      "提交失败", 
      Toast.LENGTH_SHORT).show();
  }
}
