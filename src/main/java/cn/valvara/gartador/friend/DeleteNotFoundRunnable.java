/*
 * Runs on uiHandler when the decoded reply contains "004". It closes the progress dialog and shows
 * a toast saying the file is already gone and the list should be reloaded.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteNotFoundRunnable implements Runnable {
  final DeleteThread2 thread;

  DeleteNotFoundRunnable(DeleteThread2 thread) {
    this.thread = thread;
  }

  public final void run() {
    try {
      if (thread.listener.activity.deleteDialog.isShowing()) {
        thread.listener.activity.deleteDialog.dismiss();
      }
    } catch (Exception e) {

    }
    Toast
        .makeText(thread.listener.activity.getApplicationContext(), "文件已经被删除,请重新获取列表",
            Toast.LENGTH_SHORT).show();
  }
}
