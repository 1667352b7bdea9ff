package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Closes the progress dialog and passes the saved file to a video viewer.
 */
final class OpenVideoTask2 implements Runnable {
  final SaveFileThread owner;

  private final File videoFile;

  OpenVideoTask2(SaveFileThread owner, File videoFile) {
    this.owner = owner;
    this.videoFile = videoFile;
  }

  @Override
  public final void run() {
    try {
      owner.host.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    // Uses a file Uri with a generic video type so any installed video player can take it.
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
    try {
      owner.host.activity.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(owner.host.activity.getApplicationContext(), "打开视频失败", Toast.LENGTH_SHORT).show();
    }
  }
}
