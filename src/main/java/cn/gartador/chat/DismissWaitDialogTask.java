/*
 * Posted by GroupEnterThread at the end of its run to close the listener's modifyMemberDialog;
 * exceptions, including one from a null dialog, are swallowed.
 */
package cn.gartador.chat;

final class DismissWaitDialogTask implements Runnable {

        DismissWaitDialogTask(GroupEnterThread thread) {
            this.thread = thread;
        }

        final GroupEnterThread thread;

        public final void run() {
            try {
                thread.listener.modifyMemberDialog.dismiss();
            } catch (Exception e) {

            }
        }

}
