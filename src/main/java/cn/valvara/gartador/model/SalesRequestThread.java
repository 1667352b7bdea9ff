/*
 * Fetches a sales reply for a ChartPager through ServerApi.submitSalesRecord, decodes it with
 * CodeCipher.decode, and turns it into pager state and a chart. On an "OK" reply it resets paging,
 * periodType and the cached extremes. Then, by action and prop, it fills pagerList with
 * "$$"-separated rows and draws them, builds per-period series in groupList through parseSeries,
 * or draws nothing. Null, "timeout" and other replies, and any exception, post a toast to
 * owner.handler. The progress-dialog dismiss is posted last on every path.
 */
package cn.valvara.gartador.model;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SalesRequestThread extends Thread {
	final ChartPager	owner;
	/**
	 * Passed only as the first argument of submitSalesRecord.
	 */
	private final String	serviceName;
	/**
	 * Sent with the request, then kept as owner.number for GetMonthSingleSales titles.
	 */
	private final String	titleSuffix;
	/**
	 * Sent with the request, then used as owner.number for GetDepartSales titles.
	 */
	private final String	titlePrefix;
	private final String	prop;
	private final String	action;
	/**
	 * One-based period number as text; it is sent to the server and also parsed by the
	 * GetDepartMonthSales branch.
	 */
	private final String	monthIndex;

	SalesRequestThread(ChartPager owner, String serviceName, String titleSuffix,
			String titlePrefix,
			String prop, String action, String monthIndex) {
		super();
		this.owner = owner;
		this.serviceName = serviceName;
		this.titleSuffix = titleSuffix;
		this.titlePrefix = titlePrefix;
		this.prop = prop;
		this.action = action;
		this.monthIndex = monthIndex;
	}

	/**
	 * Fills owner.groupList with one row list per period label. Parts 1 and 2 of the reply carry
	 * "$$"-separated "key~~comma list" entries, and a key's two lists are kept as "part1###part2".
	 * Keys missing from part 1 are appended in part-2 order before sorting.
	 */
	private void parseSeries(String[] response) {
		List<String> keyList = new ArrayList<String>();
		Map<String, String> valuesMap = new HashMap<String, String>();
		if (response.length > 1 && response[1].length() > 1) {
			String[] arraySales = response[1].split("\\$\\$");
			for (String entry : arraySales) {
				String[] bondPrizeSales = entry.split("~~");
				keyList.add(bondPrizeSales[0]);
				valuesMap.put(bondPrizeSales[0], bondPrizeSales[1]
						+ "###");
			}
		}

		if (response.length > 2 && response[2].length() > 1) {
			String[] arraySales = response[2].split("\\$\\$");
			for (String entry : arraySales) {
				String[] prizeSales = entry.split("~~");
				// A key already seen in part 1 gets its part-2 list appended after the "###", so
				// "5,6###" becomes "5,6###7,8".
				if (valuesMap.containsKey(prizeSales[0])) {
					valuesMap.put(prizeSales[0],
							valuesMap.get(prizeSales[0])
									+ prizeSales[1]);
				} else {
					keyList.add(prizeSales[0]);
					valuesMap.put(prizeSales[0], "###"
							+ prizeSales[1]);
				}
			}
		}

		// Pairwise pass that swaps i and j whenever compareDates(key i, key j) is -1. If -1 marks
		// the earlier date, this ends in ascending order.
		for (int i = 0; i < keyList.size(); i++) {
			for (int j = 0; j < keyList.size(); j++) {
				String d1 = keyList.get(i);
				String d2 = keyList.get(j);
				if (owner.compareDates(d1, d2) == -1) {
					keyList.set(i, d2);
					keyList.set(j, d1);
				}
			}
		}
		owner.groupList = new ArrayList<List<String>>();
		for (int i = 0; i < owner.periods.length; i++) {
			List<String> group = new ArrayList<String>();
			for (String key : keyList) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(ChartPager.formatDay(key));
				String bondPrize = valuesMap.get(key);
				// The -1 limit keeps an empty part 2, so "5,6###" gives two parts and prints as
				// "5-0" for i = 0.
				String[] bondPrizes = bondPrize.split("###", -1);
				if (bondPrizes.length > 1) {
					if (bondPrizes[0].length() > 0) {
						String[] bonds = bondPrizes[0].split(",");
						// bonds and prizes need at least periods.length items; a shorter list
						// throws here and run shows the error toast.
						buffer.append(bonds[i] + "-");
					} else {
						buffer.append("0-");
					}

					if (bondPrizes[1].length() > 0) {
						String[] prizes = bondPrizes[1].split(",");
						buffer.append(prizes[i]);
					} else {
						buffer.append("0");
					}
				} else {
					buffer.append("0-0");
				}

				group.add(buffer.toString());
			}

			owner.groupList.add(group);
		}

	}

	public final void run() {
		try {
			String result = ServerApi.submitSalesRecord(serviceName,
					titleSuffix, titlePrefix, prop, action, monthIndex, "",
					owner.context, AppConfig
							.getCompanyId(owner.context));
			// A null result takes the null-toast path.
			if (result == null) {
				owner.handler.post(new SalesRequestNullToast(this));
			} else {
				// Decoding comes before the "OK" and "timeout" checks, so those markers are
				// matched on the decoded text.
				result = CodeCipher.decode(result);
				Log.d("sales", "获取数据:" + result);
				if (result.startsWith("OK")) {
					Log.d("sales", "action:" + action);
					Log.d("sales", "prop:" + prop);
					// Paging and cached data are reset before refilling. periodType -1 makes
					// ChartRefreshTask draw rows.
					owner.pageView = 1;
					owner.periodType = -1;
					owner.resetMaxSales();
					owner.resetMinSales();
					owner.resetMaxValue();
					owner.resetMinValue();
					if (owner.pagerList == null)
						owner.pagerList = new ArrayList<String>();
					else
						owner.pagerList.clear();
					if (action.equals("GetDepartMonthSales")
							&& prop.equals("monthsinglesale")) {
						// Rows come from the text after the first "|". Without a "|" the indexing
						// throws and the error toast is shown.
						String[] splittedResult = result.split("\\|")[1]
								.split("\\$\\$");
						for (String row : splittedResult)
							owner.pagerList.add(row);

						// "4" maps to periods[3]. Unparsable text or "0" leaves num at -1, which
						// gives the generic 业绩趋势 title.
						int num = -1;
						try {
							num = Integer.parseInt(monthIndex) - 1;
						} catch (Exception e) {
							Log.e("error", "err", e);
							num = -1;
						}
						if (num != -1) {
							owner.deparatname = owner
									.currentMonthLabel()
									+ owner.periods[num] + "趋势";
							owner.personName = StringSlices.substringBefore(
									owner.periods[num], "(");
							owner.drawChart(owner.loadPage(owner.pageView),
									owner.deparatname, owner.personName);
						} else {

							owner.deparatname = owner.currentMonthLabel()
									+ "业绩趋势";
							owner.personName = "业绩";
							owner.drawChart(owner.loadPage(owner.pageView),
									owner.deparatname, "业绩");
						}
					} else if (action.equals("GetAllDepartMonthSales")
							&& prop.equals("monthsinglesale")) {
						String[] resultList = result.split("\\|")[1].split("\\$\\$");
						for (String s : resultList)
							owner.pagerList.add(s);

						owner.deparatname = owner.currentMonthLabel()
								+ "全公司个人排名";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					} else if (action.equals("GetDepartDaySales")
							&& prop.equals("departdaysale")) {
						String result1[] = result.split("\\|")[1].split("\\$\\$");
						for (String s : result1)
							owner.pagerList.add(s);

						owner.deparatname = owner.currentMonthLabel()
								+ "所有部门当日业绩";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					} else if (action.equals("GetDepartAllSales")
							&& prop.equals("departmonthsale")) {
						String result1[] = result.split("\\|")[1].split("\\$\\$");
						for (String s : result1)
							owner.pagerList.add(s);

						owner.deparatname = owner.currentMonthLabel()
								+ "所有部门本月业绩";
						owner.personName = "业绩";
						owner.drawChart(owner.loadPage(owner.pageView),
								owner.deparatname, owner.personName);
					} else if ((!action.equals("GetDepartSingleTasks") || !prop
							.equals("singletask"))
							&& (!action.equals("GetDepartSingleSales") || !prop
									.equals("singlesale"))) {
						if (action.equals("GetMonthSingleSales")
								&& prop.equals("singlesale")) {
							// groupList is filled first. number is kept so ChartRefreshTask can
							// rebuild this title for other periods.
							parseSeries(result.split("\\|"));

							// periodType 0 puts ChartRefreshTask into series mode, starting at the
							// first period.
							owner.periodType = 0;
							owner.number = titleSuffix;
							owner.personName = StringSlices.substringBefore(
									owner.periods[owner.periodType], "(");

							owner.drawChart(owner.loadGroupPage(owner.pageView,
									owner.periodType), owner
									.currentMonthLabel()
									+ titleSuffix
									+ owner.periods[owner.periodType]
									+ "业绩趋势" + "(第" + (owner.periodType + 1)
									+ "图)", owner.personName);

						} else if (action.equals("GetDepartSales")
								&& prop.equals("departdaysale")) {
							parseSeries(result.split("\\|"));
							owner.periodType = 0;
							// titlePrefix takes the number slot for this series, in the place
							// titleSuffix takes for the month series.
							owner.number = titlePrefix;
							owner.personName = StringSlices.substringBefore(
									owner.periods[owner.periodType], "(");

							owner.drawChart(owner.loadGroupPage(owner.pageView,
									owner.periodType), owner
									.currentMonthLabel()
									+ titlePrefix
									+ owner.periods[owner.periodType]
									+ "业绩趋势" + "(第" + (owner.periodType + 1)
									+ "图)", owner.personName);
						}
					}
				} else if (result.equals("timeout")) {
					// Only an exact "timeout" gets the timeout toast; other non-OK replies get the
					// fail toast.
					owner.handler.post(new SalesRequestTimeoutToast(this));
				} else {
					owner.handler.post(new SalesRequestFailToast(this));
				}
			}
		} catch (Exception e) {
			// Any exception from the request, the decoding or the parsing ends here with the error
			// toast.
			Log.e("error", "e", e);
			owner.handler.post(new SalesRequestErrorToast(this));
		}
		// Posted on every path and after any toast, so the dialog closes once run ends.
		owner.handler.post(new SalesRequestDismissTask(this));
	}
}
