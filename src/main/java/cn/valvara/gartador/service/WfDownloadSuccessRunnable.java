/*
 * Shows a short toast with the pair's value followed by the download-succeeded text.
 * WfDownloadThread posts it after a download whose result was not "timeout".
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class WfDownloadSuccessRunnable implements Runnable {
    private final TitlePair titlePair;
    final WfDownloadThread wfThread;

    WfDownloadSuccessRunnable(WfDownloadThread wfThread, TitlePair titlePair) {
        this.wfThread = wfThread;
        this.titlePair = titlePair;
    }

    public final void run() {
        Toast.makeText(this.wfThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载成功").toString(), Toast.LENGTH_SHORT).show();
    }
}
