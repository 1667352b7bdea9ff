package cn.valvara.gartador.model;

import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the page view first and only then makes chartContainer visible.
 */
final class ChartDrawTask implements Runnable {
	final ChartPager owner;

	ChartDrawTask(ChartPager owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		{
			owner.progress.draw(new Canvas());
			owner.chartContainer.setVisibility(View.VISIBLE);
		}
	}
}
