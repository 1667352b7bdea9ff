/*
 * Background step to the previous page, mirroring NextPageThread: pageNumber is changed on this
 * worker thread, and the runnables it posts to the activity's handler run in posting order.
 */
package cn.gartador.more;

final class PrevPageThread extends Thread {
    final WBActivity activity;

    PrevPageThread(WBActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        if(this.activity.items.size() > 0) {
            this.activity.handler.post(new PrevShowListRunnable(this));
            // Page 1 is the lower bound; there pageNumber stays and only the toast is posted.
            if(this.activity.pageNumber != 1) {
                --this.activity.pageNumber;
                WBActivity.showPage(this.activity, this.activity.pageNumber);
                this.activity.handler.post(this.activity.buildRefreshRunnable());
                this.activity.handler.post(new PrevDismissRunnable(this));
            }
            else {
                this.activity.handler.post(new PrevFirstPageToast(this));
            }

            return;
        }

        // Empty items reset the counter to 1 before EmptyPageRunnable clears the views.
        this.activity.pageNumber = 1;
        this.activity.handler.post(new EmptyPageRunnable(this));
    }
}
