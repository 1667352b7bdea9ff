/*
 * Posted by GroupRequestThread as its last step to close the listener's memberDialog; any
 * exception, including one from a null dialog, is ignored.
 */
package cn.gartador.chat;

final class DismissRequestDialogTask implements Runnable {

        DismissRequestDialogTask(GroupRequestThread thread) {
            this.thread = thread;
        }

        final GroupRequestThread thread;
        public final void run() {
            try {
                thread.listener.memberDialog.dismiss();
            } catch (Exception e) {
            }
        }
}
