package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class OfflineFileExistsRunnable implements Runnable {
    private final TitlePair titlePair;
    final OfflineDownloadThread offlineThread;

    OfflineFileExistsRunnable(OfflineDownloadThread offlineThread, TitlePair titlePair) {
        this.offlineThread = offlineThread;
        this.titlePair = titlePair;
    }

    /**
     * Posted when the target exists or lies outside the offline directory; it shows the same
     * timeout text.
     */
    public final void run() {
        Toast.makeText(this.offlineThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载超时").toString(), Toast.LENGTH_SHORT).show();
    }
}
