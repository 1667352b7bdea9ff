/*
 * Posted to the UI handler by GroupRequestThread on an OK reply; it closes the listener's
 * memberDialog only when the dialog exists and is showing.
 */
package cn.gartador.chat;

 final class DismissDialogIfShowingTask implements Runnable {

        DismissDialogIfShowingTask(GroupRequestThread thread) {
            this.thread = thread;
        }

        final GroupRequestThread thread;
        public final void run() {
            if (thread.listener.memberDialog != null
                    && thread.listener.memberDialog
                    .isShowing()) {
                // Any exception from dismiss is swallowed here.
                try {
                    thread.listener.memberDialog
                            .dismiss();
                } catch (Exception e) {

                }
            }
        }
    }
