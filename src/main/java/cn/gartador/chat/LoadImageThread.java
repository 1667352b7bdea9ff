/*
 * Background worker that finds the image for the activity's downloadUrl and hands the result to
 * the UI thread. It reads the stored local path from NetImageStore. If the store holds the
 * not-downloaded marker, or the recorded file is gone, it downloads to a new timestamped file in
 * the public image directory, records that path and posts a task that decodes imagePath. Otherwise
 * it posts a task that decodes the existing file. When a download throws, the error is only logged
 * and no UI task is posted.
 */
package cn.gartador.chat;

import android.database.Cursor;
import android.util.Log;

import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;

final class LoadImageThread extends Thread {
  final publicimgActivity activity;

  /**
   * Written on this thread before any task is posted, then read by the SetImage tasks on the UI
   * thread.
   */
  String imagePath;

  LoadImageThread(publicimgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    NetImageStore store = new NetImageStore(activity.getApplicationContext());
    store.open();
    Cursor cursor = store.queryHave(activity.downloadUrl);
    // Expects a row for the URL; column 0 holds either a file path or the literal marker 未下载.
    cursor.moveToNext();
    imagePath = cursor.getString(0);
    cursor.close();
    store.close();

    if (imagePath.equals("未下载")) {
      try {
        String dir = String.valueOf(StoragePaths.getImageDirForKey("public"));
        // The file name is "public" plus a yyyyMMdd_HHmmss timestamp plus ".jpg"; the last
        // argument is passed as the download timeout.
        imagePath = ServiceClient.downloadFileWithTimeout(activity.downloadUrl,
            dir + "/public" + publicimgActivity.currentTimestamp() + ".jpg", 30);
        NetImageStore store2 = new NetImageStore(activity
            .getApplicationContext());
        store2.open();
        store2.updateHave(activity.downloadUrl, imagePath);
        store2.close();
        activity.handler.post(new SetImageFromPathTask(this));
      } catch (Exception exception) {
        Log.e("error", "err", exception);
        AppConfig.writeErrorLog("error", exception.getStackTrace(),
            exception.toString());
      }
    } else {
      // A stored path can point at a file that no longer exists, so it is checked before use and
      // the image is downloaded again if it is missing.
      File file = new File(imagePath);
      if (file.exists() && file.isFile()) {
        activity.handler.post(new SetImageFromFileTask(this, file));
      } else {
        try {
          String dir = String.valueOf(StoragePaths.getImageDirForKey("public"));
          imagePath = ServiceClient.downloadFileWithTimeout(
              activity.downloadUrl, dir + "/public" + publicimgActivity.currentTimestamp() + ".jpg",
              30);
          NetImageStore store2 = new NetImageStore(activity
              .getApplicationContext());
          store2.open();
          store2.updateHave(activity.downloadUrl, imagePath);
          store2.close();
          activity.handler.post(new SetImageAfterDownloadTask(this));
        } catch (Exception exception) {
          Log.e("error", "err", exception);
          AppConfig.writeErrorLog("error", exception.getStackTrace(),
              exception.toString());
        }
      }
    }
  }
}
