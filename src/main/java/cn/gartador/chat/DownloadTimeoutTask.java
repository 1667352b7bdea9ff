/*
 * UI-thread task tied to a QuestImageUploadThread: it closes the activity's progressDialog,
 * ignoring any failure, then shows a short toast reporting a download timeout.
 */
package cn.gartador.chat;

import android.widget.Toast;

 final class DownloadTimeoutTask implements Runnable {

        DownloadTimeoutTask(QuestImageUploadThread quest) {
            this.holder = quest;
        }

        final QuestImageUploadThread holder;

        public final void run() {
            try {
                holder.activity.progressDialog.dismiss();
            } catch (Exception e) {

            }
            Toast.makeText(holder.activity.getApplicationContext(), "下载超时", Toast.LENGTH_SHORT).show();
        }
}
