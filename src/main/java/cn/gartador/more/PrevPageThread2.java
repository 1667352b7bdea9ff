package cn.gartador.more;

/**
 * Background step to the previous page: with items it shows the list and, unless on page 1,
 * decrements pageNumber, calls showPage, then posts a refresh and a dialog dismiss.
 */
final class PrevPageThread2 extends Thread {
    final hodgeActivity activity;

    PrevPageThread2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.pageItems.size() > 0) {
            this.activity.handler.post(new PrevPageShowListRunnable(this));
            // Example: on page 1 the first-page toast is posted and pageNumber stays 1.
            if (this.activity.pageNumber != 1) {
                this.activity.pageNumber--;
                this.activity.showPage(this.activity.pageNumber);
                this.activity.handler.post(this.activity.buildRefreshRunnable());
                this.activity.handler.post(new DismissDialogRunnable4(this));
            } else {
                this.activity.handler.post(new FirstPageToastRunnable(this));
            }
        } else {
            // With no items, pageNumber returns to 1 and the empty view is shown.
            this.activity.pageNumber = 1;
            this.activity.handler.post(new PrevPageResetRunnable(this));
        }
    }
}
