/*
 * Loads from the database in the background, then posts SetAdapterRunnable to attach a fresh
 * adapter.
 */
package cn.gartador.more;

final class ReloadViewThread extends Thread {
    final hodgeActivity activity;

    ReloadViewThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadFromDatabase();
        this.activity.handler.post(new SetAdapterRunnable(this));
    }
}
