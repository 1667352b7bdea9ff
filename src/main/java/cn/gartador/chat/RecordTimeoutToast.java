/*
 * Posted when the decoded record reply equals timeout, and shows a short toast saying fetching
 * records timed out.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordTimeoutToast implements Runnable {
    final RoomRecordThread thread;
    RecordTimeoutToast(final RoomRecordThread thread) {
        this.thread = thread;
    }
    public final void run() {
        Toast.makeText(thread.activity.getApplicationContext(), "获取记录超时", Toast.LENGTH_SHORT).show();
    }
}
