/*
 * Finishes a successful group upload on the handler thread. It broadcasts err "grb_up_fin", shows
 * a toast with the partner's name and a hint to reload the list, and then clears the stored upload
 * state.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class GrbUploadSuccessRunnable implements Runnable {
    final GrbUploadThread uploadThread;

    GrbUploadSuccessRunnable(GrbUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    public final void run() {
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "grb_up_fin");
        this.uploadThread.holder.service.sendBroadcast(intent);
        // The partner name has to be read here, before resetUploadState below sets
        // ReceiveMessage.partnerInfo to null.
        Toast.makeText(this.uploadThread.holder.service.getApplicationContext(), "上传" + ReceiveMessage.partnerInfo.getName() + "成功,请重新获取列表刷新", Toast.LENGTH_SHORT).show();
        this.uploadThread.resetUploadState();
    }
}
