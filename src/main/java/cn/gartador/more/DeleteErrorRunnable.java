/*
 * Shows the delete-failure toast that DeleteWfTask posts through activity.checker when the decoded
 * server reply neither starts with "OK" nor equals "timeout".
 */
package cn.gartador.more;

import android.widget.Toast;

final class DeleteErrorRunnable implements Runnable {
	 final DeleteWfTask task;

  DeleteErrorRunnable(DeleteWfTask dateTimeFragment) {
    task = dateTimeFragment;
  }

  @Override
  public final void run() {
    Toast.makeText(task.listener.activity.getApplicationContext(),
        "删除失败,请重新尝试", Toast.LENGTH_SHORT).show();
  }

}
