/*
 * Sends a delete request off the UI thread, taking the md5 from the sixth "~~" field of the record
 * and passing the activity's team to ServerApi.deleteDownloadEntry. The reply is decoded with
 * CodeCipher and a result runnable is posted to the activity's uiHandler, which closes the dialog
 * and updates the screen.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteThread2 extends Thread {
  private final String itemInfo;
  final DeleteClickListener listener;

  DeleteThread2(DeleteClickListener deleteClickListener, String itemInfo) {
    super();
    listener = deleteClickListener;
    this.itemInfo = itemInfo;
  }

  @Override
  public final void run() {
    try {
      String[] items = itemInfo.split("~~");
      String md5 = items[5];
      String strRes = ServerApi.deleteDownloadEntry(listener.activity.team, md5);
      Log.d("TAG", "删除原始返回:" + strRes);
      if (strRes != null) {
        strRes = CodeCipher.decode(strRes);
        Log.d("TAG", "删除返回:" + strRes);
        // The checks run in this order, so a reply starting with "OK" wins even if it also
        // contains "004". For example, "ERR004" goes to the not-found runnable, while "timeout"
        // matches only exactly.
        if (strRes.startsWith("OK")) {
          listener.activity.uiHandler.post(new RemoveItemRunnable(this, itemInfo));
        } else if (strRes.equals("timeout")) {
          listener.activity.uiHandler.post(new DeleteTimeoutRunnable2(this));
        } else if (strRes.indexOf("004") != -1) {
          listener.activity.uiHandler.post(new DeleteNotFoundRunnable(this));
        } else {
          listener.activity.uiHandler.post(new DeleteFailedRunnable(this));
        }
      }
    } catch (Exception e1) {
      // Any exception, including a record with fewer than six fields, is logged, written to the
      // error log and reported through DeleteErrorRunnable.
      Log.e("error", "err", e1);
      // 转储错误日志
      AppConfig.writeErrorLog("error", e1.getStackTrace(), e1.toString());
      listener.activity.uiHandler.post(new DeleteErrorRunnable(this));
    }
  }
}
