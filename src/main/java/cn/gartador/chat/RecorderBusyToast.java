/*
 * Runnable posted to the UI handler from RecordStartThread's outer catch. It reaches the activity
 * through the thread's touch listener and shows a short busy toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecorderBusyToast implements Runnable {
    final RecordStartThread thread;

    RecorderBusyToast(RecordStartThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.touchListener.activity.getApplicationContext(),"录音机正忙,请稍后再试",Toast.LENGTH_SHORT).show();
    }
}
