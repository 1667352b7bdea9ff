/*
 * Runnable that redraws a ChartPager's current page and then sets a slide-in animation on its
 * progress view. Row mode reuses the stored deparatname and personName. Series mode rebuilds the
 * title from the month label, number and period label.
 */
package cn.valvara.gartador.model;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class ChartRefreshTask implements Runnable
{
	final ChartPager	chart;

	ChartRefreshTask(ChartPager chart)
	{
		this.chart = chart;
	}

	public final void run()
	{
		// A periodType of -1 draws plain rows. Any other value indexes periods for a series chart
		// and its title.
		if (chart.periodType == -1)
		{
			this.chart.drawChart(this.chart.loadPage(this.chart.pageView),
					this.chart.deparatname, this.chart.personName);
		}
		else
		{
			// Example: periodType 2 reads periods[2] and ends the title with (第3图).
			this.chart.drawChart(
					this.chart.loadGroupPage(this.chart.pageView,
							this.chart.periodType),
					this.chart.currentMonthLabel()
							+ this.chart.number
							+ this.chart.periods[this.chart.periodType]
							+ "业绩趋势(第" + (this.chart.periodType + 1) + "图)",
					StringSlices.substringBefore(
							this.chart.periods[this.chart.periodType], "("));
		}
		this.chart.progress.setAnimation(AnimationUtils.loadAnimation(
				this.chart.context, R.anim.push_left_in));
	}
}
