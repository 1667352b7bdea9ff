/*
 * Background step to the next page: with items it shows the list and, unless already on pageTotal,
 * increments pageNumber, calls showPage, then posts a refresh and a dialog dismiss.
 */
package cn.gartador.more;

final class NextPageThread2 extends Thread {
    final hodgeActivity activity;

    NextPageThread2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.pageItems.size() > 0) {
            this.activity.handler.post(new NextPageShowListRunnable(this));
            // Example: pageNumber 3 with pageTotal 3 posts the last-page toast and leaves the page
            // unchanged.
            if (this.activity.pageNumber != this.activity.pageTotal) {
                this.activity.pageNumber++;
                this.activity.showPage(this.activity.pageNumber);
                this.activity.handler.post(this.activity.buildRefreshRunnable());
                this.activity.handler.post(new DismissNextPageRunnable(this));
            } else {
                this.activity.handler.post(new LastPageToastRunnable(this));
            }
        } else {
            // With no items, pageNumber returns to 1 and the empty view is shown.
            this.activity.pageNumber = 1;
            this.activity.handler.post(new NextPageResetRunnable(this));
        }
    }
}
