/*
 * Runs on uiHandler when the decoded reply matches none of the other cases. It closes the progress
 * dialog and shows the delete-failed toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteFailedRunnable implements Runnable {
  final DeleteThread2 thread;

  DeleteFailedRunnable(DeleteThread2 thread) {
    this.thread = thread;
  }

  public final void run() {
    // A failure while dismissing is swallowed so the toast is still shown.
    try {
      if (thread.listener.activity.deleteDialog.isShowing()) {
        thread.listener.activity.deleteDialog.dismiss();
      }
    } catch (Exception e) {

    }
    Toast.makeText(thread.listener.activity.getApplicationContext(), "删除失败",
        Toast.LENGTH_SHORT).show();
  }
}
