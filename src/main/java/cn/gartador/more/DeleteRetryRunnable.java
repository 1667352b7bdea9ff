/*
 * Shows the delete-failure toast that DeleteWfTask posts through activity.checker when the "delWF"
 * request returns null.
 */
package cn.gartador.more;

import android.widget.Toast;

final class DeleteRetryRunnable implements Runnable {
	 final DeleteWfTask task;

  DeleteRetryRunnable(DeleteWfTask dateTimeFragment) {
    task = dateTimeFragment;
  }

  @Override
  public final void run() {
    Toast.makeText(task.listener.activity.getApplicationContext(),
        "删除失败,请重新尝试", Toast.LENGTH_SHORT).show();
  }

}
