/*
 * Runs off the UI thread after a cancel click: it calls ChatActivity.stopWaiting, waits one
 * second, then interrupts the worker thread it was given.
 */
package cn.gartador.chat;

final class DelayedInterruptThread extends Thread {

        DelayedInterruptThread(CancelWaitDialogListener listener, Thread thread) {
            this.listener = listener;
            this.thread = thread;
        }

        final CancelWaitDialogListener listener;
        private final Thread thread;

        public final void run() {
            try {
                ChatActivity.stopWaiting(listener.activity);
                Thread.sleep(1000);
                thread.interrupt();
            } catch (final InterruptedException ie) {
                // If the one-second sleep is itself interrupted, the worker is interrupted at once
                // instead of after the full wait.
                thread.interrupt();
            }
        }

}
