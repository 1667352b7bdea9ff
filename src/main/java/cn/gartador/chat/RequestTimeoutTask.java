/*
 * Posted by GroupRequestThread when the decoded reply is timeout or starts with ERROR: it closes
 * memberDialog if it exists and is showing, ignoring failures, then shows a short
 * connection-timeout toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RequestTimeoutTask implements Runnable {

        RequestTimeoutTask(GroupRequestThread thread) {
            this.thread = thread;
        }

        final GroupRequestThread thread;
        public final void run() {
            if (thread.listener.memberDialog != null
                    && thread.listener.memberDialog
                    .isShowing()) {
                try {
                    thread.listener.memberDialog
                            .dismiss();
                } catch (Exception e) {

                }
            }
            Toast.makeText(thread.listener.activity, "连接超时",
                    Toast.LENGTH_SHORT).show();
        }
}
