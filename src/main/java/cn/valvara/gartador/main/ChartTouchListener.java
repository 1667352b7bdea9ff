/*
 * Turns horizontal drags on the chart into page changes. A drag of more than 50 pixels changes
 * unusedCounter (the page) or unusedIndex (the type), starts an out animation and posts a slide
 * runnable 300 ms later to redraw. startX is zeroed after each swipe decision, so the rest of the
 * same drag is ignored until the next ACTION_DOWN. The shared ready flag is cleared when a swipe
 * fires, and the next move event only sets it again.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class ChartTouchListener implements View.OnTouchListener {
    float startX;
    final salesActivity activity;

    ChartTouchListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            // unusedFlag is set on touch down and cleared once a swipe is recognised.
            activity.unusedFlag = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // A move while not ready only re-arms the next one
            if (activity.ready) {
                // A startX of 0 marks a drag already used, so a touch that begins exactly at x = 0
                // never swipes.
                if (startX != 0.0F) {
                    float f1 = 50F;
                    // Positive f2 means the finger moved left; for example startX 300 and x 240
                    // give 60, over the threshold of 50, so the next page is requested.
                    float f2 = startX - event.getX();
                    if (f2 > f1) {
                        activity.unusedFlag = false;
                        Log.d("sales", (new StringBuilder("max:")).append(activity.pageEnd).toString());
                        Log.d("sales", (new StringBuilder("ostr:")).append(activity.currentItems.size()).toString());
                        Log.d("sales", (new StringBuilder("sptype:")).append(activity.unusedIndex).toString());
                        Log.d("sales", (new StringBuilder("splists:")).append(-1 + activity.achiIds.length).toString());
                        // Forward is allowed while the current list has items past pageEnd, or
                        // while a type index is set and is not the last entry of achiIds.
                        if (activity.pageEnd < activity.currentItems.size() || (activity.unusedIndex >= 0 && activity.unusedIndex < -1 + activity.achiIds.length)) {
                        	activity.ready = false;
                        	// When the current type has no pages left, move to the next type at
                        	// page 1; otherwise advance one page within the current list.
                        	if (activity.unusedIndex != -1 && activity.pageEnd >= activity.currentItems.size()) {
                            	activity.unusedCounter = 1;
                            	activity.unusedIndex = 1 + activity.unusedIndex;
    						} else {
                    			activity.unusedCounter = 1 + activity.unusedCounter;
    						}
                            activity.chartView.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_left_out));
                            // The redraw and the in animation follow in ChartSlideLeftRunnable
                            // after 300 ms, once the out animation has had time to play.
                            activity.handler.postDelayed(new ChartSlideLeftRunnable(this), 300L);
                            startX = 0.0F;
                        } else {
                            startX = 0.0F;
                        }
                    } else if (f2 < -f1) {
                        activity.unusedFlag = false;
                        Log.d("sales", (new StringBuilder("min:")).append(activity.pageStart).toString());
                        Log.d("sales", (new StringBuilder("sptype:")).append(activity.unusedIndex).toString());
                        // Back is allowed while pageStart is above 0 or unusedIndex is above 0, so
                        // index -1 or 0 on its first page cannot go back.
                        if (activity.pageStart > 0 || activity.unusedIndex > 0) {
                        	activity.ready = false;
                        	if (activity.unusedIndex != -1 && activity.pageStart <= 0) {
	                        	activity.unusedIndex--;
                        		// Going back to the previous type opens its last page at six items
                        		// per page: 13 items give 13 / 6 + 1 = 3, 12 items give 2, and an
                        		// empty list still gives page 1.
                        		if ((((java.util.List) activity.dataLists.get(activity.unusedIndex)).size() % 6) > 0 || ((java.util.List) activity.dataLists.get(activity.unusedIndex)).isEmpty()) {
	                        		activity.unusedCounter = 1 + ((java.util.List) activity.dataLists.get(activity.unusedIndex)).size() / 6;
								} else {
									activity.unusedCounter = ((java.util.List) activity.dataLists.get(activity.unusedIndex)).size() / 6;
								}
							} else {
		                    	activity.unusedCounter -= 1;
							}
                            activity.chartView.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_right_out));
                            activity.handler.postDelayed(new ChartSlideRightRunnable(this), 300L);
                            startX = 0.0F;
                        } else {
                            startX = 0.0F;
                        }
                    } 
                }
            } else {
            	activity.ready = true;
            }
            break;
        }
        // Returning true consumes every event, so the move events of the gesture keep coming to
        // this listener.
        return true;
    }
}
