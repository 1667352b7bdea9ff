/*
 * Background download that reads url fully into memory and writes it to savePath with
 * publicActivity.saveBytesToFile. It then posts exactly one UI task: OpenVideoTask2 when the file
 * exists, ShowFailureToast when it does not, and ShowSaveErrorToast when anything throws. Each of
 * those tasks dismisses the host activity's progress dialog.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;

final class SaveFileThread extends Thread {
  final ItemClickListener host;

  private final String url;
  private final String savePath;

  SaveFileThread(ItemClickListener listener, String url, String savePath) {
    host = listener;
    this.url = url;
    this.savePath = savePath;
  }

  @Override
  public final void run() {
    try {

      byte[] data = ServiceClient.downloadBytes(url);
      File file = publicActivity.saveBytesToFile(data, savePath);

      // saveBytesToFile only prints write errors and still returns the File, so existence is the
      // success check here.
      if (file.exists() && file.isFile()) {
        host.activity.handler.post(new OpenVideoTask2(this, file));
      } else {
        host.activity.handler.post(new ShowFailureToast(this));
      }
    } catch (Exception exception) {
      Log.e("error", "err", exception);
      AppConfig.writeErrorLog("error", exception.getStackTrace(),
          exception.toString());
      host.activity.handler.post(new ShowSaveErrorToast(this));
    }
  }
}
