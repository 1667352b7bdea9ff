/*
 * Runs 300 ms after a rightward swipe on the tab bar: it refreshes the tab titles for the new
 * pageIndex, then slides glBarLayout in with push_right_in.
 */
package cn.valvara.gartador.main;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class PagerRightInRunnable implements Runnable {
    final PagerTouchListener owner;

    PagerRightInRunnable(PagerTouchListener pagertouchlistener) {
        owner = pagertouchlistener;
    }

    @Override
    public final void run() {
        salesActivity.applyTabTitles(owner.activity, owner.activity.pageIndex);
        owner.activity.glBarLayout.setAnimation(AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.push_right_in));
    }
}
