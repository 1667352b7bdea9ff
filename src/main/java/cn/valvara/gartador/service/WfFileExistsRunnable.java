/*
 * Shows a short toast with the pair's value followed by the same timeout text. WfDownloadThread
 * posts it when the target file already exists or lies outside the Wf directory.
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

import cn.valvara.gartador.model.TitlePair;

final class WfFileExistsRunnable implements Runnable {
    private final TitlePair titlePair;
    final WfDownloadThread wfThread;

    WfFileExistsRunnable(WfDownloadThread wfThread, TitlePair titlePair) {
        this.wfThread = wfThread;
        this.titlePair = titlePair;
    }

    public final void run() {
        Toast.makeText(this.wfThread.holder.service.getApplicationContext(), new StringBuilder(String.valueOf(this.titlePair.getValue())).append("下载超时").toString(), Toast.LENGTH_SHORT).show();
    }
}
