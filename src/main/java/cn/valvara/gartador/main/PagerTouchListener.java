/*
 * Pages the tab bar with horizontal swipes and closes it on a plain tap. A drag of more than 50
 * pixels moves pageIndex one step within tabTitles, shows the indicator at once, starts the out
 * animation and posts the matching in runnable 300 ms later to redraw the titles. startX is zeroed
 * after each swipe decision, so the rest of that drag is ignored. unusedFlag stays true only if no
 * swipe fired between down and up.
 */
package cn.valvara.gartador.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class PagerTouchListener implements View.OnTouchListener {
    float startX;
    final salesActivity activity;

    PagerTouchListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float f = 0.0F;
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            activity.unusedFlag = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // A startX of 0 marks a drag already used, so a touch that begins exactly at x = 0
            // never swipes.
            if (startX != f) {
                float f1 = 50F;
                float f2 = startX - event.getX();
                if (f2 > f1) {
                    activity.unusedFlag = false;
                    // The upper bound is tabTitles.length - 1: with 3 titles, page 0 goes to 1,
                    // page 1 goes to 2, and page 2 stays put.
                    if (activity.pageIndex < -1 + activity.tabTitles.length) {
                        activity.pageIndex = 1 + activity.pageIndex;
                        activity.glBarLayout.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_left_out));
                        salesActivity.showIndicator(activity, activity.pageIndex);
                        activity.handler.postDelayed(new PagerLeftInRunnable(this), 300L);
                        startX = f;
                    } else {
                        startX = f;
                    }
                } else if (f2 < -f1) {
                    activity.unusedFlag = false;
                    // pageIndex never drops below 0; a right swipe on page 0 only resets startX.
                    if (activity.pageIndex > 0) {
                        activity.pageIndex = -1 + activity.pageIndex;
                        activity.glBarLayout.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_right_out));
                        salesActivity.showIndicator(activity, activity.pageIndex);
                        activity.handler.postDelayed(new PagerRightInRunnable(this), 300L);
                        startX = f;
                    } else {
                        startX = f;
                    }
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // A tap without a swipe closes the bar
            if (activity.unusedFlag) {
                startX = f;
                // pageIndex goes back to 0, so the bar reopens on its first page.
                activity.pageIndex = 0;
                activity.glLayout.setVisibility(View.GONE);
            }
            break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this
        // listener.
        return true;
    }
}
