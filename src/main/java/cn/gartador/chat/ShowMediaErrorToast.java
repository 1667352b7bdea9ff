/*
 * Posted by SaveMediaThread when downloading or saving throws. It closes the progress dialog,
 * ignoring any error, and shows a short download-failed toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ShowMediaErrorToast implements Runnable {
  final SaveMediaThread owner;

  ShowMediaErrorToast(SaveMediaThread owner) {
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
