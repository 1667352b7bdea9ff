/*
 * Posted by QuitGroupThread when its work throws: it dismisses the listener's exitDialog, ignoring
 * any failure, and shows a short toast saying that leaving the group failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class QuitGroupErrorTask implements Runnable {

        QuitGroupErrorTask(QuitGroupThread thread) {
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
                            "退出组失败.", Toast.LENGTH_SHORT)
                    .show();
        }

}
