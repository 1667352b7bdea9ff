/*
 * Reloads from the database with queryType 0 from page 1, clears allItems after the load when
 * currentId is 0, then posts a refresh.
 */
package cn.gartador.more;

final class ReloadAllThread extends Thread {
    final hodgeActivity activity;

    ReloadAllThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.queryType = 0;
        this.activity.pageNumber = 1;
        this.activity.loadFromDatabase();
        if (this.activity.currentId == 0) {
            this.activity.allItems.clear();
        }
        this.activity.handler.post(this.activity.buildRefreshRunnable());
    }
}
