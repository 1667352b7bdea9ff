package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

final class OpenVideoTask implements Runnable {

        OpenVideoTask(VideoPlayThread thread, File file) {
            this.thread = thread;
            this.file = file;
        }
        final VideoPlayThread thread;
        private final File file;

        private Intent intent;

        public final void run() {
            // The dialog is closed before the videoPlaying check, so it goes away even when no
            // video is opened.
            ChatActivity.beforeDismiss(thread.activity.downloadDialog);
            thread.activity.downloadDialog
                    .dismiss();
            // An early return leaves videoPlaying false and starts no viewer.
            if (!thread.activity.videoPlaying)
                return;
            thread.activity.videoPlaying = false;
            // A null file skips the launch but still sets videoPlaying back to true.
            if (file != null) {
                try {
                    intent = new Intent(
                            Intent.ACTION_VIEW);
                    Log.d("TAG", "地址:" + file.getPath());
                    Uri data = Uri.fromFile(file);
                    intent.setDataAndType(data, "video/*");
                    thread.activity.startActivity(intent);
                } catch (Exception e) {
                    // If no activity can handle the intent or the launch fails, the intent is
                    // dropped and a toast reports that the video could not be opened.
                    intent = null;
                    Toast.makeText(thread.activity.getApplicationContext(), "打开视频失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
            thread.activity.videoPlaying = true;

        }
}
