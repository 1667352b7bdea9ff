/*
 * UI task posted after a first-time download. It closes the progress dialog, reads the imagePath
 * the thread set before posting and displays the decoded bitmap.
 */
package cn.gartador.chat;

import java.io.File;

final class SetImageFromPathTask implements Runnable {
  final LoadImageThread loader;

  SetImageFromPathTask(LoadImageThread loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    try {
      loader.activity.progressDialog.dismiss();
    } catch (Exception e) {
    }
    File imageFile = new File(loader.imagePath);

    loader.activity.imageView.setImageBitmap(publicimgActivity
        .decodeBitmap(publicimgActivity.readFileBytes(imageFile)));
  }
}
