/*
 * Shows the delete-failure toast that DeleteWfTask posts through activity.checker when an
 * exception escapes its main try block.
 */
package cn.gartador.more;

import android.widget.Toast;

final class DeleteExceptionRunnable implements Runnable {
	 final DeleteWfTask task;

  DeleteExceptionRunnable(DeleteWfTask dateTimeFragment) {
    task = dateTimeFragment;
  }

  @Override
  public final void run() {
    Toast.makeText(task.listener.activity.getApplicationContext(),
        "删除失败,请重新尝试", Toast.LENGTH_SHORT).show();
  }

}
