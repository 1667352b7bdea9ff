/*
 * Requests a fresh layout pass on the wrapped horizontal list view each time it runs, so a
 * relayout can be queued as a task.
 */
package cn.valvara.gartador.model;

final class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(final HorizontalListView listViews) {
        super();
        this.listView = listViews;
    }

    @Override
    public final void run() {
        this.listView.requestLayout();
    }
}
