package cn.gartador.chat;

import android.widget.Toast;

// 失败并弹出Toast
final class DismissAndToastFailure implements Runnable {
  final AudioRetryDownloadThread owner;

  DismissAndToastFailure(AudioRetryDownloadThread parent) {
    owner = parent;
  }

  @Override
  public final void run() {
    // A failed dismiss is ignored so the toast still shows.
    try {
      owner.parent.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    Toast.makeText(owner.parent.activity.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
  }
}
