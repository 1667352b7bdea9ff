/*
 * Dismisses the activity's locatingDialog when run on the handler, and ignores any exception the
 * dismissal throws.
 */
package cn.gartador.chat;

final class DismissProgressRunnable2 implements Runnable {
    final RoomRecordThread thread;
    DismissProgressRunnable2(final RoomRecordThread thread) {
        this.thread = thread;
    }
    public final void run() {
        try {
            thread.activity.locatingDialog.dismiss();
        } catch (final Exception exception) {
        }
    }
}
