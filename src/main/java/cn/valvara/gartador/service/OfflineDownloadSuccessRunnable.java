/*
 * Shows a short toast with the pair's value followed by the download-succeeded text.
 * OfflineDownloadThread posts it on the service's handler after a download that did not time out.
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class OfflineDownloadSuccessRunnable implements Runnable {
    private final TitlePair titlePair;
    final OfflineDownloadThread offlineThread;

    OfflineDownloadSuccessRunnable(OfflineDownloadThread offlineThread, TitlePair titlePair) {
        this.offlineThread = offlineThread;
        this.titlePair = titlePair;
    }

    public final void run() {
        Toast.makeText(this.offlineThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载成功").toString(), Toast.LENGTH_SHORT).show();
    }
}
