/*
 * Runs 300 ms after a rightward chart swipe, posted by ChartTouchListener, and redraws the chart
 * for the page that listener already chose before sliding the view in.
 */
package cn.valvara.gartador.main;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class ChartSlideRightRunnable implements Runnable {
    final ChartTouchListener owner;

    ChartSlideRightRunnable(ChartTouchListener charttouchlistener) {
        owner = charttouchlistener;
    }

    @Override
    public final void run() {
        // With a type index the title joins the current month, chartDate, the achiIds entry and a
        // fixed text carrying unusedIndex + 1; the unit is the part of that entry that
        // substringBefore cuts off at "(".
        if (owner.activity.unusedIndex != -1) {
        	salesActivity.drawChart(owner.activity, salesActivity.loadPage(owner.activity, owner.activity.unusedCounter, owner.activity.unusedIndex),
                    (new StringBuilder(String.valueOf(salesActivity.currentMonth()))).append(owner.activity.chartDate).append(owner.activity.achiIds[owner.activity.unusedIndex]).append("\u4e1a\u7ee9\u8d8b\u52bf(\u7b2c").append(1 + owner.activity.unusedIndex).append("\u56fe)").toString(),
                    StringSlices.substringBefore(owner.activity.achiIds[owner.activity.unusedIndex], "("));
        } else {
        	// Index -1 draws the default chart pages with the fixed chartTitle and
        	// chartUnit.
        	salesActivity.drawChart(owner.activity, salesActivity.loadCurrentPage(owner.activity, owner.activity.unusedCounter),
                    owner.activity.chartTitle, owner.activity.chartUnit);
        }
        // The in animation is set after drawing, so the new page enters from the side opposite the
        // push_right_out the listener started.
        owner.activity.chartView.setAnimation(AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.push_right_in));
    }
}
