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
     * Posted when the target exists or lies outside the offline directory; it shows that
     * reason.
     */
    public final void run() {
        Toast.makeText(this.offlineThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载失败：文件已存在或不在离线目录内").toString(), Toast.LENGTH_SHORT).show();
    }
}
