/*
 * Runs on the activity's uiHandler after DeleteThread2 throws. It closes the progress dialog if it
 * is showing and shows the delete-failed toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteErrorRunnable implements Runnable {
  final DeleteThread2 thread;

  DeleteErrorRunnable(DeleteThread2 thread) {
    this.thread = thread;
  }

  public final void run() {
    // Exceptions from dismissing are ignored, so the toast still appears.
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
