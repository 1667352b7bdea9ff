/*
 * Posted by QuitGroupThread after the group's local data has been removed: it dismisses
 * exitDialog, ignoring failures, finishes the chat activity, and then shows a toast confirming
 * that the user left the group.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class QuitGroupSuccessTask implements Runnable {

        QuitGroupSuccessTask(QuitGroupThread thread) {
            this.thread = thread;
        }

        final QuitGroupThread thread;
        public void run() {
            try {
                thread.listener.exitDialog
                        .dismiss();
            } catch (Exception e) {

            }
            thread.listener.activity.finish();
            Toast.makeText(
                            thread.listener.activity.getApplicationContext(),
                            "成功退出本组", Toast.LENGTH_SHORT)
                    .show();
        }

}
