/*
 * Posted by GroupEnterThread for a non-OK reply or a caught exception; it shows a short toast
 * asking the user to refresh.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class GroupListErrorTask implements Runnable {

        GroupListErrorTask(GroupEnterThread thread) {
            this.thread = thread;
        }

        final GroupEnterThread thread;
        public final void run() {
            Toast.makeText(thread.listener.activity, "组列表异常请重新刷新",
                    Toast.LENGTH_SHORT).show();
        }

    }
