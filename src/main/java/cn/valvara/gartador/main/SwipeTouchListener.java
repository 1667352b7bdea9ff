/*
 * Turns horizontal drags on the chart into page changes. A move of more than 50 px left of the
 * touch-down point goes to the next page, or to page 1 of the next row when a row is selected and
 * its items have run out. A move of more than 50 px right goes back, or to the last page of the
 * previous row. The listener updates the activity's paging state, starts an out animation and
 * posts the matching slide-in runnable 300 ms later to redraw.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class SwipeTouchListener
  implements View.OnTouchListener
{
  /**
   * X of the last touch-down. 0 means no swipe is pending, so one drag changes the page at most
   * once; a down at exactly x = 0 also reads as nothing pending.
   */
  float downX;
  final upsaleActivity activity;

  SwipeTouchListener(upsaleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Any other action is consumed without effect.
    case MotionEvent.ACTION_DOWN:
      this.downX = event.getX();
      break;
    case MotionEvent.ACTION_MOVE:
      if (this.downX != 0.0F)
      {
        // A positive distance means the finger moved left.
        float distance = this.downX - event.getX();
        if (distance > 50.0F)
        {
          // Swipe left: next page, or first page of the next chart
          Log.d("sales", "max:" + activity.itemEnd);
          Log.d("sales", "ostr:" + activity.salesItems.size());
          Log.d("sales", "sptype:" + activity.selectedIndex);
          Log.d("sales", "splists:" + (-1 + activity.rowNames.length));
          // At the end when all items are shown and either no row is selected or the last row is
          // reached, so the swipe is dropped.
          if ((activity.itemEnd >= activity.salesItems.size()) && ((activity.selectedIndex < 0) || (activity.selectedIndex >= -1 + activity.rowNames.length)))
          {
            this.downX = 0.0F;
            break;
          }
          // For example, with two rows and row 0 finished, this moves to row 1, page 1.
          if ((activity.selectedIndex != -1) && (activity.itemEnd >= activity.salesItems.size()))
          {
            activity.currentPage = 1;
            activity.selectedIndex = (1 + activity.selectedIndex);
          }
          else
          {
            activity.currentPage = (1 + activity.currentPage);
          }
          activity.chartView.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_left_out));
          activity.handler.postDelayed(new SlideLeftInRunnable(this), 300L);
        }
        else
        {
          // Moves within 50 px break out here without resetting downX, so the same drag can still
          // trigger once it goes farther.
          if (!(distance < -50.0F))
            break;
          // Swipe right: previous page, or last page of the previous chart
          Log.d("sales", "min:" + activity.itemIndex);
          Log.d("sales", "sptype:" + activity.selectedIndex);
          // Going back needs earlier items in this row or an earlier row to return to; otherwise
          // only downX is reset below.
          if ((activity.itemIndex > 0) || (activity.selectedIndex > 0))
          {
            if ((activity.selectedIndex != -1) && (activity.itemIndex <= 0))
            {
              activity.selectedIndex = (-1 + activity.selectedIndex);
              // Opens the previous row on its last page, ceil(size / 6). For example, 13 items
              // give page 3 and 12 items give page 2.
              if (((ArrayList)activity.salesGroups.get(activity.selectedIndex)).size() % 6 > 0)
                activity.currentPage = (1 + ((ArrayList)activity.salesGroups.get(activity.selectedIndex)).size() / 6);
              else
                activity.currentPage = (((ArrayList)activity.salesGroups.get(activity.selectedIndex)).size() / 6);
            }
            else
            {
              activity.currentPage = (-1 + activity.currentPage);
            }
            activity.chartView.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_right_out));
            activity.handler.postDelayed(new SlideRightInRunnable(this), 300L);
          }
        }
        this.downX = 0.0F;
      }
      break;
    default:
      break;
    }
    // Returning true claims every touch event for this view.
    return true;
  }
}
