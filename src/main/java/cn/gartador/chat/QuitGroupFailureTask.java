/*
 * Posted by QuitGroupThread when the decoded reply does not start with OK: it dismisses
 * exitDialog, ignoring any failure, and shows a short toast that leaving the group failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class QuitGroupFailureTask implements Runnable {

        QuitGroupFailureTask(QuitGroupThread thread) {
            this.thread = thread;
        }

        final QuitGroupThread thread;
        public void run() {
            try {
                thread.listener.exitDialog
                        .dismiss();
            } catch (Exception e) {

            }
            Toast.makeText(
                            thread.listener.activity.getApplicationContext(),
                            "退出组失败", Toast.LENGTH_SHORT)
                    .show();
        }

    }
