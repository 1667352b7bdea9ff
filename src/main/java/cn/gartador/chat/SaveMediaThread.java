/*
 * Background download with the same fetch-save-notify flow as SaveFileThread. A file present after
 * saving posts PlayVideoTask. A missing file posts ShowMediaFailureToast, and an exception posts
 * ShowMediaErrorToast.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;

final class SaveMediaThread extends Thread {
  final ItemClickListener host;

  private final String url;
  private final String savePath;

  SaveMediaThread(ItemClickListener listener, String url, String savePath) {
    host = listener;
    this.url = url;
    this.savePath = savePath;
  }

  @Override
  public final void run() {
    try {
      // The whole response is held in memory before writing, so the file size is bounded by
      // available heap.
      byte[] mediaBytes = ServiceClient.downloadBytes(url);
      File file = publicActivity.saveBytesToFile(mediaBytes, savePath);

      if (file.exists() && file.isFile()) {
        host.activity.handler.post(new PlayVideoTask(this, file));
      } else {
        host.activity.handler.post(new ShowMediaFailureToast(this));
      }
    } catch (Exception e) {
      Log.e("error", "err", e);
      AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
      host.activity.handler.post(new ShowMediaErrorToast(this));
    }
  }
}
