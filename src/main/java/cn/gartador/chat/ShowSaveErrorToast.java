/*
 * Posted by SaveFileThread from its exception handler. It dismisses the progress dialog,
 * swallowing dismiss errors, then shows a short download-failed toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ShowSaveErrorToast implements Runnable {
  final SaveFileThread owner;

  ShowSaveErrorToast(SaveFileThread owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      owner.host.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    Toast.makeText(owner.host.activity.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
  }
}
