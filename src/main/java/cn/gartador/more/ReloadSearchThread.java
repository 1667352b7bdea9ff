/*
 * Reloads from the database with queryType 2 from page 1, clears allItems after the load when
 * currentId is 0, then posts a refresh.
 */
package cn.gartador.more;

final class ReloadSearchThread extends Thread {
    final hodgeActivity activity;

    ReloadSearchThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.queryType = 2;
        this.activity.pageNumber = 1;
        this.activity.loadFromDatabase();
        if (this.activity.currentId == 0) {
            this.activity.allItems.clear();
        }
        this.activity.handler.post(this.activity.buildRefreshRunnable());
    }
}
