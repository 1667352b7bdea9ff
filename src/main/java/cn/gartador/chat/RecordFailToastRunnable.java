/*
 * Shows a short toast that recording failed; VideoRecordThread posts it to the UI handler when
 * sending the video throws.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordFailToastRunnable implements Runnable {
    public void run() {
        Toast.makeText(recordThread.chatActivity.getApplicationContext(),
                "录制失败,请重新尝试..", Toast.LENGTH_SHORT).show();
    }

    RecordFailToastRunnable(VideoRecordThread videoRecordThread) {
        recordThread = videoRecordThread;
    }

    final VideoRecordThread recordThread;
}
