/*
 * Shows a short toast saying the recording file is too small and should be recorded again.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordTooShortRunnable implements Runnable {
    final ChatActivity activity;

    RecordTooShortRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "录制文件太小,请重新录制", Toast.LENGTH_SHORT).show();
    }
}
