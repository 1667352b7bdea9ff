/*
 * Posted when the record request returns null, and shows the same failed-to-fetch-records toast as
 * the other failures.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordNullToast implements Runnable {
    final RoomRecordThread thread;
    RecordNullToast(final RoomRecordThread thread) {
        this.thread = thread;
    }
    public final void run() {
        Toast.makeText(thread.activity.getApplicationContext(), "获取记录失败", Toast.LENGTH_SHORT).show();
    }
}
