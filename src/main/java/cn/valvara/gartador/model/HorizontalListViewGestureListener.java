/*
 * Translates gestures detected on a horizontal list view into calls on that view. Down and fling
 * are passed to its handlers, and scrolls add the horizontal distance to its scroll offset, then
 * request a layout that applies it. Confirmed taps are hit-tested against the visible children to
 * fire the item click and selection listeners.
 */
package cn.valvara.gartador.model;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(final HorizontalListView listViews) {
        super();
        this.listView = listViews;
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        return this.listView.handleDown();
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        return this.listView.handleFling(velocityX);
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
        // Changed under the list view's lock, shared with the data observer's change flag; a
        // leftward drag gives positive distanceX and increases the offset.
        synchronized (this.listView) {
            this.listView.scrollOffset += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        final Rect rect = new Rect();
        int i = 0;
        while (i < this.listView.getChildCount()) {
            final View child = this.listView.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            rect.set(left, child.getTop(), right, child.getBottom());
            // Children start at adapter position leftIndex + 1, so child i maps to that plus i;
            // e.g. leftIndex -1 and the third child give position 2. Only the first child hit
            // fires.
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                if (this.listView.onItemClickListener != null) {
                    this.listView.onItemClickListener.onItemClick(this.listView, child,
                            this.listView.leftIndex + 1 + i, this.listView.adapter.getItemId(
                                    this.listView.leftIndex + 1 + i));
                }
                if (this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child,
                            this.listView.leftIndex + 1 + i, this.listView.adapter.getItemId(
                                    this.listView.leftIndex + 1 + i));
                }
                break;
            }
            i++;
        }
        return true;
    }
}
