/*
 * Posted by RoomRecordThread when an OK reply has no record section, and shows a short toast
 * saying the data is empty.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class EmptyDataToast implements Runnable {
    final RoomRecordThread thread;
    EmptyDataToast(final RoomRecordThread thread) {
        this.thread = thread;
    }
    public final void run() {
        Toast.makeText(thread.activity.getApplicationContext(), "空数据", Toast.LENGTH_SHORT).show();

    }
}
