/*
 * Background step to the next page of WBActivity's items: pageNumber is changed on this worker
 * thread, and the runnables it posts to the activity's handler run in posting order.
 */
package cn.gartador.more;

final class NextPageThread extends Thread {
    final WBActivity activity;

    NextPageThread(WBActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        if(this.activity.items.size() > 0) {
            this.activity.handler.post(new NextShowListRunnable(this));
            // At the last page pageNumber stays unchanged and only the toast is posted.
            if(this.activity.pageNumber != this.activity.pageTotal) {
                ++this.activity.pageNumber;
                WBActivity.showPage(this.activity, this.activity.pageNumber);
                this.activity.handler.post(this.activity.buildRefreshRunnable());
                this.activity.handler.post(new NextDismissRunnable(this));
            }
            else {
                this.activity.handler.post(new LastPageToast(this));
            }

            return;
        }

        // With no items the counter goes back to 1 before the reset runnable runs.
        this.activity.pageNumber = 1;
        this.activity.handler.post(new PageCounterResetRunnable(this));
    }
}
