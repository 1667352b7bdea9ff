package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class PlayVideoTask implements Runnable {
  final SaveMediaThread owner;

  private final File videoFile;

  PlayVideoTask(SaveMediaThread owner, File videoFile) {
    this.owner = owner;
    this.videoFile = videoFile;
  }

  @Override
  public final void run() {
    // Errors from dismissing are swallowed so the video still launches.
    try {
      owner.host.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
    owner.host.activity.startActivity(intent);
  }
}
