/*
 * Posted to the owner's handler after UploadThread queues an upload in modes 1 and 3; it shows a
 * toast saying the upload is in progress.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class UploadingToastRunnable implements Runnable {
  final UploadThread thread;

  UploadingToastRunnable(UploadThread thread) {
    this.thread = thread;
  }

  public final void run() {
    Toast.makeText(thread.listener.adapter.owner, "上传中，请稍等...", Toast.LENGTH_SHORT)
        .show();
  }
}
