/*
 * Runs on uiHandler when the decoded reply is exactly "timeout". It closes the progress dialog and
 * shows a toast saying the delete timed out.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteTimeoutRunnable2 implements Runnable {
  final DeleteThread2 thread;

  DeleteTimeoutRunnable2(DeleteThread2 thread) {
    this.thread = thread;
  }

  public final void run() {
    // Dismiss failures are ignored so the toast always follows.
    try {
      if (thread.listener.activity.deleteDialog.isShowing()) {
        thread.listener.activity.deleteDialog.dismiss();
      }
    } catch (Exception e) {

    }
    Toast.makeText(thread.listener.activity.getApplicationContext(), "删除超时",
        Toast.LENGTH_SHORT).show();
  }
}
