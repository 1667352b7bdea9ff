package cn.valvara.gartador.model;

import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the page view first and only then makes chartLayout visible.
 */
final class ChartDrawTask implements Runnable {
	final ChartPager owner;

	ChartDrawTask(ChartPager chartpager) {
		super();
		owner = chartpager;
	}

	public final void run() {
		{
			owner.pageView.draw(new Canvas());
			owner.chartLayout.setVisibility(View.VISIBLE);
		}
	}
}
