/*
 * Posted by RegisterThread when the decoded reply neither starts with "OK" nor equals "timeout".
 * It closes the register dialog and shows a vest-already-registered toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class RegisterAlreadyToast implements Runnable {
    final RegisterThread thread;

    RegisterAlreadyToast(RegisterThread thread) {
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
      "马甲已经被注册", 
      Toast.LENGTH_SHORT).show();
  }
}
