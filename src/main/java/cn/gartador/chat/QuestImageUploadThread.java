/*
 * Downloads the image for the activity's imageKey into the quest image directory off the UI
 * thread, with a timeout argument of 30. On success it stores the local path for that key in
 * NetImageStore and posts ImageSetRunnable with the file. A timeout result posts
 * DownloadTimeoutTask. An exception is logged, written to the error log, and followed by a
 * DismissDialogRunnable3 post.
 */
package cn.gartador.chat;

import android.util.Log;

import java.io.File;

import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

final class QuestImageUploadThread extends Thread {

    QuestImageUploadThread(ALLimgAcitvity aLLimgAcitvity) {
        super();
        this.activity = aLLimgAcitvity;
    }

    final ALLimgAcitvity activity;

    @Override
    public final void run() {
        try {
            // The file is named quest plus the current timestamp plus .jpg, inside the directory
            // returned for the quest key.
            String downloadFileWithTimeout = ServiceClient.downloadFileWithTimeout(this.activity.imageKey,
                    StoragePaths.getImageDirForKey("quest")
                        + "/quest" + ALLimgAcitvity.currentTimestamp() + ".jpg",
                    30);
            // The result is used as the saved file's path unless it is the string timeout.
            if (!downloadFileWithTimeout.equals("timeout")) {

                NetImageStore netImageStore = new NetImageStore(this.activity.getApplicationContext());
                // The store is opened just for this one update and closed right after.
                netImageStore.open();
                netImageStore.updateHave(this.activity.imageKey, downloadFileWithTimeout);
                netImageStore.close();

                File file = new File(downloadFileWithTimeout);
                this.activity.handler.post(new ImageSetRunnable(this, file));
                // Returning here keeps the timeout post below from running after a success.
                return;
            }
            this.activity.handler.post(new DownloadTimeoutTask(this));
        } catch (Exception e) {
            Log.e("error", "err", e);
            AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            this.activity.handler.post(new DismissDialogRunnable3(this));
        }
    }
}
