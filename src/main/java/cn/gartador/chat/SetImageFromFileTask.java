/*
 * UI task posted when the cached image file already exists. It dismisses the progress dialog and
 * decodes that File into the activity's image view.
 */
package cn.gartador.chat;

import java.io.File;

final class SetImageFromFileTask implements Runnable {
  final LoadImageThread loader;

  private final File file;

  SetImageFromFileTask(LoadImageThread loader, File file) {
    this.loader = loader;
    this.file = file;
  }

  @Override
  public final void run() {
    try {
      loader.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    loader.activity.imageView.setImageBitmap(publicimgActivity
        .decodeBitmap(publicimgActivity.readFileBytes(file)));
  }
}
