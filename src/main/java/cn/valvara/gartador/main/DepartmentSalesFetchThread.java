/*
 * Runs as its own Thread to fetch one sales report from the server, decode it and turn it into
 * chart data on the shared salesActivity. run() sends the request and checks the decoded reply. On
 * a reply starting with "OK" it resets the activity's paging state, then picks a parsing path from
 * the action/prop pair: list-style reports fill currentItems, rank-style reports go through
 * buildRankTable into dataLists, and single-value reports go through parseExtras. Label changes,
 * error toasts and the final progress-dialog dismissal are posted to the activity's handler as
 * small Runnable tasks that reach the activity through this thread's activity field.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;

final class DepartmentSalesFetchThread extends Thread {
	/**
	 * Package-private so the posted Runnable tasks can reach the activity through their owner
	 * field; every result this thread produces is written into this activity's fields.
	 */
	final salesActivity activity;

	private final String departName;

	private final String date;

	private final String prop;

	private final String action;

	private final String monthIndex;

	private final String account;

	/**
	 * Stores the request parameters unchanged; action and prop together choose the parsing branch
	 * in run(), and monthIndex is read as a 1-based index into achiIds.
	 */
	DepartmentSalesFetchThread(salesActivity activity, String account, String date, String departName,
			String prop, String action, String monthIndex) {
		this.activity = activity;
		this.account = account;
		this.date = date;
		this.departName = departName;
		this.prop = prop;
		this.action = action;
		this.monthIndex = monthIndex;
	}

	/**
	 * Merges the two "$$"-separated day sections of a "|"-split reply into dataLists, one list per
	 * achiIds entry; each item is the formatted day followed by that entry's section-1 and
	 * section-2 values joined by "-".
	 */
	private void buildRankTable(String bigTable[]) {
		ArrayList<String> dates = new ArrayList<String>();
		HashMap<String, String> resultList = new HashMap<String, String>();

		// Section 1 holds entries of the form day~~v0,v1,...; a section of one character or less
		// counts as empty and is skipped.
		if (bigTable.length > 1 && bigTable[1].length() > 1) {
			String ausSalesDays[] = bigTable[1].split("\\$\\$");
			for (String ausSalesDay : ausSalesDays) {
				String ausSalesInfo[] = ausSalesDay.split("~~");
				// 用Map实现数据的壹对一字典化
				dates.add(ausSalesInfo[0]);
				// The "###" suffix marks where a section-2 value will be appended, so a stored
				// entry has the form first###second.
				resultList.put(ausSalesInfo[0], ausSalesInfo[1] + "###");
			}
		}

		if (bigTable.length > 2 && bigTable[2].length() > 1) {
			String auaSalesDays[] = bigTable[2].split("\\$\\$");
			for (String auaSalesDay : auaSalesDays) {
				String auaSalesInfo[] = auaSalesDay.split("~~");
				// 判断是否已经存在这个日期的数据,如果是则拼接到后半部分
				if (resultList.containsKey(auaSalesInfo[0])) {
					// A day seen in both sections becomes "a###b"; a day found only in section 2
					// becomes "###b", so its first half stays empty.
					resultList.put(auaSalesInfo[0], resultList
							.get(auaSalesInfo[0])
							+ auaSalesInfo[1]);
				} else {
					dates.add(auaSalesInfo[0]);
					resultList.put(auaSalesInfo[0], "###" + auaSalesInfo[1]);
				}
			}
		}

		// 日期排序
		for (int i = 0; i < dates.size(); ++i) {
			for (int j = 0; j < dates.size(); ++j) {
				// Compares every pair (i, j) and swaps when compareDate returns -1; this
				// full-range double loop leaves a day ahead of any other day against which
				// compareDate reports -1.
				if (salesActivity.compareDate(dates.get(i), dates.get(j)) == -1) {
					String dateTmp = dates.get(i);
					dates.set(i, dates.get(j));
					dates.set(j, dateTmp);
				}
			}
		}

		// dataLists is replaced, not cleared, and gets exactly achiIds.length lists, each with one
		// item per merged day.
		this.activity.dataLists = new ArrayList<List<String>>();

		for (int i = 0; i < this.activity.achiIds.length; ++i) {
			List<String> tmpList = new ArrayList<String>();
			for (String _tDay : dates) {
				StringBuffer tmpStr = new StringBuffer();
				tmpStr.append(salesActivity.formatDay(_tDay));

				String strData = resultList.get(_tDay);
				// The -1 limit keeps trailing empty strings, so "3,5###" gives ["3,5", ""] and the
				// missing half is written as 0. For i = 1 and "3,5###7,9", the item is the
				// formatted day plus "5-9".
				String resultStrBigTable[] = strData.split("###", -1);
				if (resultStrBigTable.length > 1) {

					if (resultStrBigTable[0].length() > 0) {
						String resultStrSmallTable[] = resultStrBigTable[0]
								.split(",");
						// Index i must exist in the comma list, so each section row needs at least
						// achiIds.length values.
						tmpStr.append(resultStrSmallTable[i] + "-");
					} else {
						tmpStr.append("0-");
					}

					if (resultStrBigTable[1].length() > 0) {
						String resultStrSmallTable[] = resultStrBigTable[1]
								.split(",");
						tmpStr.append(resultStrSmallTable[i]);
					} else {
						tmpStr.append("0");
					}
				} else {
					tmpStr.append("0-0");
				}
				tmpList.add(tmpStr.toString());
			}
			this.activity.dataLists.add(tmpList);
		}
	}

	/**
	 * Performs one request and routes the decoded reply: "OK..." is parsed by action/prop,
	 * "timeout" posts the timeout toast, any other reply or a null reply posts a connection-failed
	 * toast, and an exception posts the fallback toast.
	 */
	@Override
	public final void run() {
		try {
			// 发送请求到服务器
			String recStr = ServerApi.submitSalesRecord(account, date,
					departName, prop, action, monthIndex, "",
					this.activity.getApplicationContext(),
					AppConfig.getCompanyId(activity.getApplicationContext()));
			// 判断是否有数据是否返回
			if (recStr != null) {
				String tmpStr = null;

				tmpStr = recStr;

				tmpStr = CodeCipher.decode(tmpStr);

				Log.d("sales", "获取数据:" + tmpStr);
				// 判断开始是否以OK为欢迎
				if (tmpStr.startsWith("OK")) {
					Log.d("sales", "action:" + action);
					Log.d("sales", "prop:" + prop);

					// Resets the paging counter to 1, unusedIndex to -1 and the four reset helpers
					// before any branch runs, even when no branch below matches the action/prop
					// pair.
					this.activity.unusedCounter = 1;
					this.activity.unusedIndex = -1;
					salesActivity.resetTMax(this.activity);
					salesActivity.resetTMin(this.activity);
					salesActivity.resetFMax(this.activity);
					salesActivity.resetFMin(this.activity);

					// currentItems is reused once created, so any earlier reference to the list
					// sees it emptied rather than replaced.
					if (this.activity.currentItems == null) {
						this.activity.currentItems = new ArrayList<String>();
					} else {
						this.activity.currentItems.clear();
					}

					if (action.equals("GetDepartMonthSales")
							&& prop.equals("monthsinglesale")) {
						String strings[] = tmpStr.split("\\|");

						// 具体结果
						String lists[] = strings[1].split("\\$\\$");
						for (String string : lists) {
							this.activity.currentItems.add(string);
						}

						// 界面显示调整
						int monthIndex = -1;
						try {
							// monthIndex is 1-based, so "3" selects achiIds[2]; a non-numeric
							// value is logged and leaves -1, as does "0", and both fall to the
							// generic title.
							monthIndex = Integer.parseInt(this.monthIndex) - 1;
						} catch (Exception e) {
							Log.e("error", "err", e);
						}

						if (monthIndex != -1) {
							this.activity.chartTitle = salesActivity.currentMonth() + this.activity.achiIds[monthIndex] + "趋势";
							this.activity.chartUnit = StringSlices.substringBefore(
									this.activity.achiIds[monthIndex], "(");
							salesActivity.drawChart(this.activity,
									salesActivity.loadCurrentPage(this.activity,
											this.activity.unusedCounter),
									this.activity.chartTitle,
									this.activity.chartUnit);
						} else {
							this.activity.chartTitle = salesActivity
									.currentMonth() + "业绩趋势";
							this.activity.chartUnit = "业绩";
							salesActivity.drawChart(this.activity,
									salesActivity.loadCurrentPage(this.activity,
											this.activity.unusedCounter),
									this.activity.chartTitle, "业绩");
						}
					} else if (action.equals("GetAllDepartMonthSales")
							&& prop.equals("monthsinglesale")) {
						// 所有部门的个人统计
						String strings[] = tmpStr.split("\\|");
						// 具体结果
						String lists[] = strings[1].split("\\$\\$");
						for (String string : lists) {
							this.activity.currentItems.add(string);
						}

						this.activity.chartTitle = salesActivity
								.currentMonth() + "全公司个人排名";

						this.activity.chartUnit = "业绩";
						salesActivity.drawChart(this.activity,
								salesActivity.loadCurrentPage(this.activity,
										this.activity.unusedCounter),
								this.activity.chartTitle,
								this.activity.chartUnit);
					} else if (action.equals("GetDepartDaySales")
							&& prop.equals("departdaysale")) {
						// 各个部门单日结果
						String strings[] = tmpStr.split("\\|");
						// 具体结果
						String lists[] = strings[1].split("\\$\\$");
						for (String string : lists) {
							this.activity.currentItems.add(string);
						}

						this.activity.chartTitle = salesActivity
								.currentMonth() + "所有部门当日业绩";
						this.activity.chartUnit = "业绩";
						salesActivity.drawChart(this.activity,
								salesActivity.loadCurrentPage(this.activity,
										this.activity.unusedCounter),
								this.activity.chartTitle,
								this.activity.chartUnit);

					} else if (action.equals("GetDepartAllSales")
							&& prop.equals("departmonthsale")) {
						// 各个部门本月统计
						String strings[] = tmpStr.split("\\|");

						// 具体结果
						String lists[] = strings[1].split("\\$\\$");
						for (String string : lists) {
							this.activity.currentItems.add(string);
						}

						this.activity.chartTitle = salesActivity
								.currentMonth() + "所有部门本月业绩";

						this.activity.chartUnit = "业绩";
						salesActivity.drawChart(this.activity,
								salesActivity.loadCurrentPage(this.activity,
										this.activity.unusedCounter),
								this.activity.chartTitle,
								this.activity.chartUnit);

					} else if (action.equals("GetDepartSingleTasks")
							&& prop.equals("singletask")) {
						String strings[] = tmpStr.split("\\|");
						// parseExtras runs on this thread; only the label change is posted to
						// the handler.
						salesActivity.parseExtras(this.activity, strings);
						this.activity.handler
								.post(new SetTodayPlanLabelTask(this));
					} else if (action.equals("GetDepartSingleSales")
							&& prop.equals("singlesale")) {
						String strings[] = tmpStr.split("\\|");
						salesActivity.parseExtras(this.activity, strings);
						this.activity.handler
								.post(new SetTodaySalesLabelTask(this));
					} else if (action.equals("GetMonthSingleSales")
							&& prop.equals("singlesale")) {
						// Rank-style reply: buildRankTable fills dataLists, then the first chart
						// (index 0, numbered 第1图) is drawn with the request date as chartDate.
						buildRankTable(tmpStr.split("\\|"));
						this.activity.unusedIndex = 0;
						this.activity.chartDate = date;
						this.activity.chartUnit = StringSlices.substringBefore(
								this.activity.achiIds[this.activity.unusedIndex],
								"(");
						salesActivity.drawChart(this.activity,
								salesActivity.loadPage(this.activity,
										this.activity.unusedCounter,
										this.activity.unusedIndex),
								salesActivity.currentMonth() + date + this.activity.achiIds[this.activity.unusedIndex] + "业绩趋势(第"
										+ (this.activity.unusedIndex + 1) + "图)",
								this.activity.chartUnit);
					} else if (action.equals("GetDepartSales")
							&& prop.equals("departdaysale")) {
						buildRankTable(tmpStr.split("\\|"));
						this.activity.unusedIndex = 0;
						// Same as the monthly rank branch, except the department name is used as
						// chartDate and in the title.
						this.activity.chartDate = departName;
						this.activity.chartUnit = StringSlices.substringBefore(
								this.activity.achiIds[this.activity.unusedIndex],
								"(");
						salesActivity.drawChart(this.activity,
								salesActivity.loadPage(this.activity,
										this.activity.unusedCounter,
										this.activity.unusedIndex),
								salesActivity.currentMonth() + departName + this.activity.achiIds[this.activity.unusedIndex] + "业绩趋势(第"
										+ (this.activity.unusedIndex + 1) + "图)",
								this.activity.chartUnit);
					}
				} else if (tmpStr.equals("timeout")) {
					this.activity.handler
							.post(new ShowLoadTimeoutToast(this));
				} else {
					this.activity.handler
							.post(new ShowDepartConnectErrorToast(this));
				}
			} else {
				// A null reply from submitSalesRecord gets the same connection-failed message as
				// an unrecognised reply, through its own task class.
				this.activity.handler
						.post(new ShowDepartConnectErrorToastRetry(this));
			}
		} catch (Exception e) {
			Log.e("error", "e", e);
			this.activity.handler
					.post(new ShowDepartConnectErrorToastFallback(this));
		}

		// Posted after the try/catch whichever branch ran, and after any toast task posted above,
		// so the progress dialog is dismissed at the end of each request.
		this.activity.handler.post(new DismissDepartProgressTask(this));
	}
}
