/*
 * Shows a short toast with the pair's value followed by the download-timeout text.
 * OfflineDownloadThread posts it when the download call returns exactly "timeout".
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class OfflineDownloadTimeoutRunnable implements Runnable {
    private final TitlePair titlePair;
    final OfflineDownloadThread offlineThread;

    OfflineDownloadTimeoutRunnable(OfflineDownloadThread offlineThread, TitlePair titlePair) {
        this.offlineThread = offlineThread;
        this.titlePair = titlePair;
    }

    public final void run() {
        Toast.makeText(this.offlineThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载超时").toString(), Toast.LENGTH_SHORT).show();
    }
}
