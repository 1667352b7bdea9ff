/*
 * Second half of a right swipe, posted 300 ms after SwipePageTouchListener has lowered pageIndex
 * and played push_right_out. It swaps in the new page's scenery and plays push_right_in on
 * moodBgLayout.
 */
package cn.gartador.chat;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class SwipeRightRunnable implements Runnable
{
    final SwipePageTouchListener owner;

    SwipeRightRunnable(SwipePageTouchListener swipepagetouchlistener)
    {
        owner = swipepagetouchlistener;
    }

    @Override
    public final void run()
    {
        owner.activity.switchMoodSceneryIcon(owner.activity.pageIndex);
        owner.activity.moodBgLayout.setAnimation(AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.push_right_in));
    }
}
