/*
 * Plays a three-stage page-slide demo on salesGlBg, timed by activity.handler. First the current
 * page's menu items slide in from the left and page is decremented. After 500 ms the view slides
 * out to the right while applyWelcomeImage gets the new page. After a further 300 ms the new
 * page's menu items slide in from the right.
 */
package cn.valvara.gartador.welcome;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

/**
 * 侧滑翻页演示动画
 */
final class SlideInAnimStart implements Runnable {
    final DemoActivity activity;

    SlideInAnimStart(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 显示当前页面
        DemoActivity.showMenuItems(activity, activity.page);

        // 从左侧滑入动画
        activity.salesGlBg.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_left_in));
        // Decremented before the delayed stages run, so both stages read the new value. Starting
        // from page 3, they use page 2.
        activity.page--;

        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
          
            	// 向右滑出动画
                activity.salesGlBg.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_right_out));

                // 隐藏页面
                DemoActivity.applyWelcomeImage(activity, activity.page);

                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 显示页面
                    	DemoActivity.showMenuItems(activity, activity.page);

                        // 从右侧滑入动画
                        activity.salesGlBg.setAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_right_in));
                    }
                }, 300);
            }
        }, 500);
    }
}
