/*
 * Turns horizontal drags into page flips of the activity's ViewFlipper across three pages, tracked
 * as 0 to 2 in currentPage. A down event records the start x. During a move, once the finger has
 * travelled more than 50 pixels, at most one page flips and the start resets to 0. That reset
 * blocks further flips until the next down.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

// 返回true 表示消费事件
final class ViewSwipeListener implements View.OnTouchListener {
	final shActivity activity;

	ViewSwipeListener(shActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			// A start of 0 means no drag is armed, either because this gesture already flipped or
			// because the down landed at x 0.
			if (this.activity.touchStartX != 0) {
				// Positive when the finger moves left: start 200 and current 140 give 60, which is
				// above 50, so the next page shows.
				float touchCurrentX = this.activity.touchStartX - event.getX();
				if (touchCurrentX > 50) {
					// On the last page, a left drag only disarms the gesture and pins currentPage
					// to 2.
					if (this.activity.currentPage < 2) {
						this.activity.flipper.setInAnimation(AnimationUtils
								.loadAnimation(this.activity
										.getApplicationContext(),
										R.anim.push_left_in));
						this.activity.flipper.setOutAnimation(AnimationUtils
								.loadAnimation(this.activity
										.getApplicationContext(),
										R.anim.push_left_out));
						this.activity.flipper.showNext();
						this.activity.currentPage = this.activity.currentPage
								+ 1;
						// selectDot receives the new page, so the indicator follows the flipper.
						this.activity.selectDot(this.activity.currentPage);
						this.activity.touchStartX = 0;
						Log.d("sh", "拖动计数:" + this.activity.currentPage);
					} else {
						this.activity.touchStartX = 0;
						this.activity.currentPage = 2;
					}

				} else {
					// Moving right by more than 50 shows the previous page, mirroring the branch
					// above with the right-push animations; page 0 only disarms the gesture.
					if (touchCurrentX < -50) {
						if (this.activity.currentPage > 0) {
							this.activity.flipper.setInAnimation(AnimationUtils
									.loadAnimation(this.activity
											.getApplicationContext(),
											R.anim.push_right_in));
							this.activity.flipper.setOutAnimation(AnimationUtils
									.loadAnimation(this.activity
											.getApplicationContext(),
											R.anim.push_right_out));
							this.activity.flipper.showPrevious();
							this.activity.currentPage = this.activity.currentPage - 1;
							this.activity.selectDot(this.activity.currentPage);
							Log.d("sh", "拖动计数:" + this.activity.currentPage);
							this.activity.touchStartX = 0;
						} else {
							this.activity.touchStartX = 0;
							this.activity.currentPage = 0;
						}
					}
				}
			}
			break;
		}
		// Returning true for the down event keeps the later move events coming to this listener.
		return true;
	}
}
