/*
 * Shows a connection-timeout toast, posted by DeleteWfTask through activity.checker when the
 * decoded delete reply is exactly "timeout".
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutToastRunnable2 implements Runnable {
	 final DeleteWfTask task;

  TimeoutToastRunnable2(DeleteWfTask dateTimeFragment) {
    task = dateTimeFragment;
  }

  @Override
  public final void run() {
    Toast.makeText(task.listener.activity.getApplicationContext(),
        "连接超时", Toast.LENGTH_SHORT).show();
  }

}
