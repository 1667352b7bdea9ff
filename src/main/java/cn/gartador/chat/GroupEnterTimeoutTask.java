/*
 * Posted by GroupEnterThread when the decoded reply is exactly timeout; it shows a short
 * connection-timeout toast on the activity.
 */
package cn.gartador.chat;

import android.widget.Toast;

 final class GroupEnterTimeoutTask implements Runnable {
        GroupEnterTimeoutTask(GroupEnterThread thread) {
            this.thread = thread;
        }

        final GroupEnterThread thread;
        public final void run() {
            Toast.makeText(thread.listener.activity, "连接超时",
                    Toast.LENGTH_SHORT).show();
        }
}
