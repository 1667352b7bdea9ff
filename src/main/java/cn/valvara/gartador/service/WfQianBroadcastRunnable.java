/*
 * Broadcasts the message-updated action with err set to "WF_qian". WfQianDownloadThread posts it
 * after each download that did not time out.
 */
package cn.valvara.gartador.service;

import android.content.Intent;

final class WfQianBroadcastRunnable implements Runnable {
    final WfQianDownloadThread wfQianThread;

    WfQianBroadcastRunnable(WfQianDownloadThread wfQianThread) {
        this.wfQianThread = wfQianThread;
    }

    public final void run() {
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "WF_qian");
        this.wfQianThread.holder.service.sendBroadcast(intent);
    }
}
