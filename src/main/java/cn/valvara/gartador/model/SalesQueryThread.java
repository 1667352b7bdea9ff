/*
 * Turns a sales reply that was already fetched into ChartPager state and a chart. On an "OK"
 * reply, run resets the pager's paging, periodType and cached extremes, then picks a branch by the
 * action and prop pair. Four pairs copy "$$"-separated rows into pagerList and draw a row chart.
 * Two pairs build per-period series in groupList through parseSeries and draw period 0, and any
 * other pair draws nothing. Null, "timeout" and other replies, and any exception, post a toast to
 * owner.handler. drawChart is called inside run itself, while the toasts and the dialog dismiss go
 * through the handler.
 */
package cn.valvara.gartador.model;

import android.util.Log;

import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SalesQueryThread extends Thread
{
	final ChartPager			owner;
	/**
	 * Raw reply text; null takes the connection-failed toast path.
	 */
	private final String	response;
	private final String	action;
	private final String	prop;
	/**
	 * One-based period number as text; only the GetDepartMonthSales branch reads it.
	 */
	private final String	monthIndex;
	/**
	 * Stored as owner.number for GetMonthSingleSales, so it appears in every period's title.
	 */
	private final String	titleSuffix;
	/**
	 * Fills the owner.number slot for the GetDepartSales series, in the place titleSuffix takes
	 * for the month series.
	 */
	private final String	titlePrefix;

	SalesQueryThread(ChartPager owner, String response, String action,
			String prop, String monthIndex, String titleSuffix, String titlePrefix)
	{
		super();
		this.owner = owner;
		this.response = response;
		this.action = action;
		this.prop = prop;
		this.monthIndex = monthIndex;
		this.titleSuffix = titleSuffix;
		this.titlePrefix = titlePrefix;
	}

	/**
	 * Builds owner.groupList, with one row list per entry of owner.periods, from the "|"-split
	 * reply. Parts 1 and 2 each hold "$$"-separated "key~~v0,v1,..." entries. A key's two lists
	 * are joined as "part1###part2", and one side stays empty when the key appears in only one
	 * part. A part of one character or less is skipped.
	 */
	private void parseSeries(String[] response)
	{
		List<String> keyList = new ArrayList<String>();
		Map<String, String> valuesMap = new HashMap<String, String>();
		if (response.length > 1 && response[1].length() > 1)
		{
			String[] arraySales = response[1].split("\\$\\$");
			for (String entry : arraySales)
			{
				String[] bondPrizeSales = entry.split("~~");
				keyList.add(bondPrizeSales[0]);
				// The trailing "###" leaves room for a later part-2 list, so "5,6" can become
				// "5,6###7,8".
				valuesMap.put(bondPrizeSales[0], bondPrizeSales[1] + "###");
			}
		}

		if (response.length > 2 && response[2].length() > 1)
		{
			String[] arraySales = response[2].split("\\$\\$");
			for (String entry : arraySales)
			{
				String[] prizeSales = entry.split("~~");
				if (valuesMap.containsKey(prizeSales[0]))
				{
					valuesMap.put(prizeSales[0],
							valuesMap.get(prizeSales[0]) + prizeSales[1]);
				}
				else
				{
					keyList.add(prizeSales[0]);
					// Key found only in part 2: the leading "###" leaves the part-1 side empty,
					// and that side later prints as "0".
					valuesMap.put(prizeSales[0], "###" + prizeSales[1]);
				}
			}
		}

		// Compares every pair i, j and swaps them whenever compareDates(key i, key j) returns -1.
		// If -1 means the first date is earlier, the keys end in ascending date order.
		for (int i = 0; i < keyList.size(); i++)
		{
			for (int j = 0; j < keyList.size(); j++)
			{
				String d1 = keyList.get(i);
				String d2 = keyList.get(j);
				if (owner.compareDates(d1, d2) == -1)
				{
					keyList.set(i, d2);
					keyList.set(j, d1);
				}
			}
		}
		owner.groupList = new ArrayList<List<String>>();
		for (int i = 0; i < owner.periods.length; i++)
		{
			List<String> group = new ArrayList<String>();
			for (String key : keyList)
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append(ChartPager.formatDay(key));
				String bondPrize = valuesMap.get(key);
				// The -1 limit keeps a trailing empty part. "5,6###" splits into ["5,6", ""], so
				// for i = 0 the row reads "5-0" instead of "0-0".
				String[] bondPrizes = bondPrize.split("###", -1);
				if (bondPrizes.length > 1)
				{
					if (bondPrizes[0].length() > 0)
					{
						String[] bonds = bondPrizes[0].split(",");
						// Both comma lists need at least periods.length items; a shorter list
						// throws here and run shows the error toast. Example: "5,6###7,8" with i =
						// 1 gives formatDay(key) + "6-8".
						buffer.append(bonds[i] + "-");
					}
					else
					{
						buffer.append("0-");
					}

					if (bondPrizes[1].length() > 0)
					{
						String[] prizes = bondPrizes[1].split(",");
						buffer.append(prizes[i]);
					}
					else
					{
						buffer.append("0");
					}
				}
				else
				{
					buffer.append("0-0");
				}

				group.add(buffer.toString());
			}

			owner.groupList.add(group);
		}

	}

	public final void run()
	{
		try
		{
			if (response == null)
			{
				owner.handler.post(new SalesNullToast(this));
			}
			else
			{
				String results = response;

				Log.d("sales", "获取数据:" + results);

				// Paging and all cached data are reset before refilling. periodType -1 tells
				// ChartRefreshTask to draw rows, not a series.
				if (results.startsWith("OK"))
				{
					Log.d("sales", "action:" + action);
					Log.d("sales", "prop:" + prop);
					owner.pageView = 1;
					owner.periodType = -1;
					owner.resetMaxSales();
					owner.resetMinSales();
					owner.resetMaxValue();
					owner.resetMinValue();
					if (owner.pagerList == null)
					{
						owner.pagerList = new ArrayList<String>();
					}
					else
					{
						owner.pagerList.clear();
					}

					if (action.equals("GetDepartMonthSales")
							&& prop.equals("monthsinglesale"))
					{

						// Rows come from the text after the first "|". A reply with no "|" throws
						// here and ends in the error toast.
						String[] splittedResult = results.split("\\|")[1]
								.split("\\$\\$");
						for (String row : splittedResult)
						{
							owner.pagerList.add(row);
						}

						// monthIndex is one-based, so "3" selects periods[2]. Text that fails to
						// parse and "0" both leave num at -1, which gives the generic 业绩趋势 title.
						int num = -1;
						try
						{
							num = Integer.parseInt(monthIndex) - 1;
						}
						catch (Exception e)
						{
							Log.e("error", "err", e);
						}
						if (num != -1)
						{
							owner.deparatname = owner.currentMonthLabel()
									+ owner.periods[num] + "趋势";
							// The series name is the period label up to its "(".
							owner.personName = StringSlices.substringBefore(
									owner.periods[num], "(");
							owner.drawChart(owner.loadPage(owner.pageView),
									owner.deparatname, owner.personName);
						}
						else
						{
							owner.deparatname = owner.currentMonthLabel()
									+ "业绩趋势";
							owner.personName = "业绩";
							owner.drawChart(owner.loadPage(owner.pageView),
									owner.deparatname, "业绩");
						}
					}
					// 全公司个人销售排名
					else if (action
							.equals("GetAllDepartMonthSales")
							&& prop.equals("monthsinglesale"))
					{
						String[] resultList = results.split("\\|")[1]
								.split("\\$\\$");
						for (String s : resultList)
						{
							owner.pagerList.add(s);
						}
						owner.deparatname = owner.currentMonthLabel()
								+ "全公司个人排名";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					}
					// 所有部门当日销售
					else if (action.equals("GetDepartDaySales")
							&& prop.equals("departdaysale"))
					{

						String result[] = results.split("\\|")[1]
								.split("\\$\\$");
						for (String s : result)
						{
							owner.pagerList.add(s);
						}
						owner.deparatname = owner.currentMonthLabel()
								+ "所有部门当日业绩";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					}
					// 所有部门本月销售
					else if (action.equals("GetDepartAllSales")
							&& prop.equals("departmonthsale"))
					{
						String result[] = results.split("\\|")[1]
								.split("\\$\\$");
						for (String s : result)
						{
							owner.pagerList.add(s);
						}
						owner.deparatname = owner.currentMonthLabel()
								+ "所有部门本月业绩";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					}
					// 这两种请求在此不绘图
					else if ((action.equals("GetDepartSingleTasks") && prop
							.equals("singletask"))
							|| (action.equals("GetDepartSingleSales") && prop
									.equals("singlesale")))
					{

					}
					// 月销售趋势
					else if (action.equals("GetMonthSingleSales")
							&& prop.equals("singlesale"))
					{
						// parseSeries fills owner.groupList, and drawing starts at period 0. number
						// is kept so ChartRefreshTask can rebuild the same title when the period
						// changes.
						parseSeries(results.split("\\|"));

						owner.periodType = 0;
						owner.number = titleSuffix;
						owner.personName = StringSlices.substringBefore(
								owner.periods[owner.periodType], "(");

						// The figure number in the title is periodType + 1, the same format
						// ChartRefreshTask builds.
						owner.drawChart(owner.loadGroupPage(owner.pageView,
								owner.periodType), owner.currentMonthLabel()
								+ titleSuffix
								+ owner.periods[owner.periodType] + "业绩趋势"
								+ "(第" + (owner.periodType + 1) + "图)",
								owner.personName);

					}
					// 日销售趋势
					else if (action.equals("GetDepartSales")
							&& prop.equals("departdaysale"))
					{
						parseSeries(results.split("\\|"));

						owner.periodType = 0;

						owner.number = titlePrefix;
						owner.personName = StringSlices.substringBefore(
								owner.periods[owner.periodType], "(");

						owner.drawChart(owner.loadGroupPage(owner.pageView,
								owner.periodType), owner.currentMonthLabel()
								+ titlePrefix
								+ owner.periods[owner.periodType] + "业绩趋势"
								+ "(第" + (owner.periodType + 1) + "图)",
								owner.personName);

					}
				}
				else if (results.equals("timeout"))
				{
					// Only an exact "timeout" reply gets the timeout toast.
					owner.handler.post(new SalesTimeoutToast(this));
				}
				else
				{
					owner.handler.post(new SalesFailToast(this));
				}
			}
		}
		catch (Exception e)
		{
			// Catches parse failures too, such as a missing "|" part or a short value list in
			// parseSeries.
			Log.e("error", "e", e);
			owner.handler.post(new SalesErrorToast(this));
		}
		// Posted on every path and after any toast, so the dialog closes once run has finished.
		owner.handler.post(new SalesDismissTask(this));
	}
}
