/*
 * UI task posted by LoadImageThread after it downloads again an image whose recorded file was
 * missing. It closes the progress dialog and shows the file at the loader's imagePath.
 */
package cn.gartador.chat;

import java.io.File;

final class SetImageAfterDownloadTask implements Runnable {
  final LoadImageThread loader;

  SetImageAfterDownloadTask(LoadImageThread loader) {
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
