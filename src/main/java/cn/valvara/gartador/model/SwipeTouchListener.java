/*
 * Turns horizontal drags into page changes on the ChartPager host. Down records the start x; once
 * a move lies more than 50 pixels left or right of it, the listener moves the host's pageView and,
 * at a period's edge, periodType, starts a slide-out on the progress view and posts the matching
 * slide-in runnable, which redraws the chart. downX then returns to 0, its no-drag marker, so one
 * drag turns at most one page.
 */
package cn.valvara.gartador.model;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class SwipeTouchListener implements View.OnTouchListener {
	SwipeTouchListener(ChartPager chartPager) {
		this.host=chartPager;
	}

	final ChartPager host;
	float downX = 0;


	/**
	 * Returns true for every event; consuming the down event is what lets the view deliver the
	 * following moves here.
	 */
	public final boolean onTouch(View v, MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = e.getX();
			this.host.animating = true;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (this.host.loaded) {
				if (downX != 0) {
					// Positive delta means the finger moved left: down at 300 and move at 240
					// gives 60, a forward swipe.
					float delta = downX - e.getX();
					if (delta > 50) {
						this.host.animating = false;
						Log.d("sales", "max:" + this.host.totalIndex);
						Log.d("sales", "ostr:" + this.host.pagerList.size());
						Log.d("sales", "sptype:" + this.host.periodType);
						Log.d("sales", "splists:" + (this.host.periods.length - 1));
						// Forward stops on the last page when not in period mode (periodType
						// below 0), or on the last page of the last period.
						if ((this.host.totalIndex >= this.host.pagerList.size())
								&& ((this.host.periodType < 0) || (this.host.periodType >= (this.host.periods.length - 1))) ) {
							downX = 0;
							break;
						}
						this.host.loaded = false;
						// In period mode, passing the last page opens page 1 of the next period;
						// otherwise the page simply advances.
						if ((this.host.periodType != -1)
								&& (this.host.totalIndex >= this.host.pagerList.size())) {
							this.host.pageView = 1;
							this.host.periodType += 1;
						} else
							this.host.pageView += 1;
						Animation slideLeftOut = AnimationUtils.loadAnimation(
								this.host.context, R.anim.push_left_out);
						this.host.progress.setAnimation(slideLeftOut);
						// The 300 ms delay lets the slide-out play before the chart is redrawn.
						this.host.handler.postDelayed(new SlideLeftInRunnable(this),
								300);
						downX = 0;
					} else if (delta < -50) {
						this.host.animating = false;
						Log.d("sales", "min:" + this.host.beginIndex);
						Log.d("sales", "sptype:" + this.host.periodType);
						// Backward stops at the first page in person mode (-1) or in the first
						// period (0).
						if ((this.host.beginIndex <= 0) && (this.host.periodType <= 0)) {
							downX = 0;
							break;
						}
						this.host.loaded = false;
						if ((this.host.periodType != -1)
								&& (this.host.beginIndex <= 0)) {
							this.host.periodType -= 1;
							// Pages hold six rows, so the last page is size/6, plus 1 when rows are
							// left over, e.g. 13 rows give page 3; no rows give page 1.
							if ( ((ArrayList) this.host.groupList.get(this.host.periodType)).size()
									% 6 > 0
									|| ((ArrayList) this.host.groupList.get(this.host.periodType)).isEmpty()
									)

								this.host.pageView = (((ArrayList) this.host.groupList
												.get(this.host.periodType)).size() / 6 + 1);
							else
								this.host.pageView = (((ArrayList) this.host.groupList
												.get(this.host.periodType)).size() / 6);
						} else
							this.host.pageView -= 1;
						Animation slideRightOut = AnimationUtils.loadAnimation(
								this.host.context, R.anim.push_right_out);
						this.host.progress.setAnimation(slideRightOut);
						this.host.handler.postDelayed(new SlideRightInRunnable(this),
								300);
						downX = 0;
					}
				}
				break;
			} else {
				// A move while loaded is false only sets it true and is otherwise ignored.
				this.host.loaded = true;
				break;
			}
		}
		default: {
			break;
		}
		}
		return true;
	}
}
