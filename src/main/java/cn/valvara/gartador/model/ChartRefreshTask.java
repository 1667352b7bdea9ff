package cn.valvara.gartador.model;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

/**
 * Redraws the current chart page, then plays the slide-in animation on the page view.
 */
final class ChartRefreshTask implements Runnable
{
	final ChartPager	chart;

	ChartRefreshTask(ChartPager chart)
	{
		this.chart = chart;
	}

	public final void run()
	{
		// A periodIndex of -1 draws plain rows. Any other value indexes periods for a series chart
		// and its title.
		if (chart.periodIndex == -1)
		{
			this.chart.drawChart(this.chart.getRows(this.chart.pageNumber),
					this.chart.department, this.chart.personName);
		}
		else
		{
			this.chart.drawChart(
					this.chart.buildSeries(this.chart.pageNumber,
							this.chart.periodIndex),
					this.chart.currentMonthLabel()
							+ this.chart.caption
							+ this.chart.periods[this.chart.periodIndex]
							+ "业绩趋势(第" + (this.chart.periodIndex + 1) + "图)",
					StringSlices.substringBefore(
							this.chart.periods[this.chart.periodIndex], "("));
		}
		this.chart.pageView.setAnimation(AnimationUtils.loadAnimation(
				this.chart.context, R.anim.push_left_in));
	}
}
