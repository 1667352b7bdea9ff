/*
 * Refreshes the page label, reloads the current page, and invalidates the list adapter; an empty
 * allItems shows "0/0".
 */
package cn.gartador.more;

final class PageLabelUpdater implements Runnable {
    final hodgeActivity activity;

    PageLabelUpdater(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.allItems.size() > 0) {
          // Both branches write the same "pageNumber/pageTotal" text, so the remainder of
          // totalCount by 10 does not change the label.
          if(this.activity.totalCount % 10 == 0) {
            this.activity.pageText.setText(this.activity.pageNumber + "/" + this.activity.pageTotal);
          } else {
            this.activity.pageText
                    .setText(this.activity.pageNumber + "/" + this.activity.pageTotal);
          }
        } else {
          this.activity.pageText.setText("0/0");
        }
        // showPage runs before the adapter is invalidated, so the redraw sees its result.
        this.activity.showPage(this.activity.pageNumber);
        this.activity.navigator.notifyDataSetInvalidated();
    }
}
