/*
 * Runs the offline-file transfer off the UI thread. It sends the item's data bytes, as a string,
 * and its getTimestamp() value to ServerApi.storeOfflineFile, then decodes the reply with
 * CodeCipher. Based on the reply it posts exactly one toast runnable to activity.uiHandler. It
 * also releases activity.transferIdle, so the next favorite click can start another transfer.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class FileTransferThread extends Thread {
    final FavoriteClickListener parent;
    private final WorkflowNotice item;

    FileTransferThread(FavoriteClickListener parent,
                       WorkflowNotice item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            // The data bytes become a String using the platform default charset.
            String oriResult = ServerApi.storeOfflineFile(new String(this.item.getData()),
                    this.item.getTimestamp());
            Log.d("offline", "转存原始返回:" + oriResult);
            if (oriResult != null) {
                String decoded = CodeCipher.decode(oriResult);
                Log.d("offline", "转存原始返回:" + decoded);
                // Any reply starting with "OK" counts as success and an exact "timeout" as a
                // timeout. Every other decoded reply is reported as already transferred, and a
                // null reply goes to TransferFailRunnable.
                if (decoded.startsWith("OK")) {
                    this.parent.activity.uiHandler.post(new TransferSuccessRunnable(this));
                } else if (decoded.equals("timeout")) {
                    this.parent.activity.uiHandler.post(new TransferTimeoutRunnable(this));
                } else {
                    this.parent.activity.uiHandler.post(new TransferConflictRunnable(this));
                }
            } else {
                this.parent.activity.uiHandler.post(new TransferFailRunnable(this));
            }
            // Reset only after the result runnable is posted; the catch block resets it too, so
            // the flag is never left false.
            this.parent.activity.transferIdle = true;
        } catch (Exception e) {
            Log.e("offline", "err", e);
            AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            this.parent.activity.transferIdle = true;
            this.parent.activity.uiHandler.post(new TransferExceptionRunnable(this));
        }
    }
}
