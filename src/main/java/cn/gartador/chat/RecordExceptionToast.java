/*
 * Posted when RoomRecordThread's request or parsing throws, and shows a short toast saying
 * fetching records failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordExceptionToast implements Runnable {
    final RoomRecordThread thread;
    RecordExceptionToast(final RoomRecordThread thread) {
        this.thread = thread;
    }
    public final void run() {
        Toast.makeText(thread.activity.getApplicationContext(), "获取记录失败", Toast.LENGTH_SHORT).show();
    }
}
