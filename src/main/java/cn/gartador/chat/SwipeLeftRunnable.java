/*
 * Second half of a left swipe, posted 300 ms after SwipePageTouchListener has advanced pageIndex
 * and played push_left_out. It swaps in the new page's scenery and plays push_left_in on
 * moodBgLayout.
 */
package cn.gartador.chat;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class SwipeLeftRunnable implements Runnable
{
    final SwipePageTouchListener owner;

    SwipeLeftRunnable(SwipePageTouchListener swipepagetouchlistener)
    {
        owner = swipepagetouchlistener;
    }

    @Override
    public final void run()
    {
        owner.activity.switchMoodSceneryIcon(owner.activity.pageIndex);
        owner.activity.moodBgLayout.setAnimation(AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.push_left_in));
    }
}
