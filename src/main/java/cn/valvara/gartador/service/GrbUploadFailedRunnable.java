/*
 * GrbUploadThread posts this when handing the success runnable to the service's handler throws. It
 * broadcasts the message-updated action with err "grb_up_timeout" and shows a short upload-failed
 * toast on the handler's thread.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class GrbUploadFailedRunnable implements Runnable {
    final GrbUploadThread uploadThread;

    GrbUploadFailedRunnable(GrbUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    public final void run() {
        Intent broadcast = new Intent();
        broadcast.setAction("com.android.flypigeon.hasMsgUpdated");
        broadcast.putExtra("err", "grb_up_timeout");
        uploadThread.holder.service.sendBroadcast(broadcast);
        Toast.makeText(uploadThread.holder.service.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
    }
}
