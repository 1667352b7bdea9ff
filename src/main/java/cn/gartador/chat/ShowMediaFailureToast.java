/*
 * Posted by SaveMediaThread when the file is absent after saving. It dismisses the progress
 * dialog, tolerating failures, and shows the same download-failed toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ShowMediaFailureToast implements Runnable {
  final SaveMediaThread owner;

  ShowMediaFailureToast(SaveMediaThread owner) {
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
