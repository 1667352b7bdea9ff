/*
 * Posted by SaveFileThread when the saved file is missing. It dismisses the progress dialog,
 * ignoring errors, then toasts a short download-failed message.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ShowFailureToast implements Runnable {
  final SaveFileThread owner;

  ShowFailureToast(SaveFileThread owner) {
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
