/*
 * Forwards adapter change notifications to a horizontal list view, flagging changed data or
 * resetting it, then requesting a redraw and relayout.
 */
package cn.valvara.gartador.model;

import android.database.DataSetObserver;

final class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(final HorizontalListView listViews) {
        super();
        this.listView = listViews;
    }

    @Override
    public final void onChanged() {
        // Locks the list view, the same monitor held while scroll offsets change.
        synchronized (this.listView) {
            HorizontalListView.markDataChanged(this.listView);
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
