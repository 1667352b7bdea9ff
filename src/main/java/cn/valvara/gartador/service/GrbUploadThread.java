/*
 * Uploads the file of the shared ReceiveMessage.partnerInfo on a background thread and passes the
 * outcome to the service's handler as one of the Grb runnables. On a timeout or error result, the
 * thread resets the stored upload state itself before posting. On success, the posted runnable
 * resets the state after it has read the partner name.
 */
package cn.valvara.gartador.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.util.AppConfig;

final class GrbUploadThread extends Thread {
    final MessageHandler holder;

    GrbUploadThread(MessageHandler holder) {
        super();
        this.holder = holder;
    }

    /**
     * Writes the public team and the path "无" to the per-user "grbup_" preferences with a
     * synchronous commit, then sets partnerInfo to null.
     */
    final void resetUploadState() {
        SharedPreferences sharedPreferences = this.holder.service.getApplicationContext().getSharedPreferences("grbup_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("team", AppConfig.getPublicTeam(this.holder.service.getApplicationContext()));
        editor.putString("path", "无");
        editor.commit();
        ReceiveMessage.partnerInfo = null;
    }


    public final void run() {
        // partnerInfo must be non-null here because it is dereferenced right away.
        String res = FileUploader.uploadGroupFile(ReceiveMessage.partnerInfo, ReceiveMessage.partnerInfo.getPath(), "gr", this.holder.service.getApplicationContext());
        Log.d("grb_Send", "返回url:" + res);
        // Inside this branch, the "timeout" prefix is tested before the "ERROR" prefix, so each
        // result maps to exactly one toast runnable.
        if (res.startsWith("timeout") || res.startsWith("ERROR")) {
            if (res.startsWith("timeout")) {
                this.resetUploadState();
                this.holder.service.handler.post(new GrbUploadTimeoutRunnable(this));
                return;
            }
            this.resetUploadState();
            this.holder.service.handler.post(new GrbUploadErrorRunnable(this));
            return;
        }
        // Only the post call is guarded. If it throws, the state is reset here and the failed
        // runnable is posted in place of the success runnable.
        try {
            this.holder.service.handler.post(new GrbUploadSuccessRunnable(this));
        } catch (Exception e) {
            this.resetUploadState();
            Log.e("grb_Send", "err", e);
            this.holder.service.handler.post(new GrbUploadFailedRunnable(this));
        }
    }
}
