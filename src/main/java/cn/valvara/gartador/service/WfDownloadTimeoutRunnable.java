/*
 * Shows a short toast with the pair's value followed by the download-timeout text.
 * WfDownloadThread posts it when the download call returns exactly "timeout".
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class WfDownloadTimeoutRunnable implements Runnable {
    private final TitlePair titlePair;
    final WfDownloadThread wfThread;

    WfDownloadTimeoutRunnable(WfDownloadThread wfThread, TitlePair titlePair) {
        this.wfThread = wfThread;
        this.titlePair = titlePair;
    }

    public final void run() {
        Toast.makeText(this.wfThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载超时").toString(), Toast.LENGTH_SHORT).show();
    }
}
