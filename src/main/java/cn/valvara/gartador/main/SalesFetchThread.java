/*
 * Requests the sales summary for an account, date and department on its own thread, decodes the
 * reply, and rebuilds the activity's unusedList of titled ten-slot NamedLists from it. Section 1
 * of the "|"-split reply yields the overall rows, and section 2 yields per-group rows named from
 * the stored "achi" preference. After that it posts ShowSalesListTask to refresh the list, or a
 * toast task on failure. DismissSalesProgressTask is posted once the try/catch ends.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.NamedList;

final class SalesFetchThread extends Thread {
	final salesActivity activity;

	private final String prop;
	private final String departName;
	private final String date;
	private final String account;

	SalesFetchThread(salesActivity activity, String account, String date, String departName, String prop) {
		this.activity = activity;
		this.account = account;
		this.date = date;
		this.departName = departName;
		this.prop = prop;
	}

	/**
	 * Lays values into exactly ten slots, padding with "空": from five values up, the first
	 * ceil(count/2) fill slots 0-4 and the rest fill slots 5-9. With 7 values, slots 0-3 get
	 * values 0-3, slot 4 is padded, slots 5-7 get values 4-6 and slots 8-9 are padded; values past
	 * the tenth are dropped.
	 */
	private static NamedList buildNumberList(String title, String[] values) {
		int count = values.length;
		int half = count / 2;

		int rest = count % 2;
		Log.d("sales", "基础数值:" + half);
		Log.d("sales", "更多数值:" + rest);
		Log.d("sales", "上栏数字:" + (half + rest));
		Log.d("sales", "下栏数字:" + half);
		int upperCount = rest + half;
		ArrayList<String> items = new ArrayList<String>();

		int next = 0;

		// 固定填满10格：前5格为上栏，后5格为下栏，不足处补"空"
		for (int slot = 0; slot < 10; ++slot) {
			// Under five values, slots 0-3 take values by position while values remain, and every other slot is padded.
			if (count < 5) {
				if (slot >= 4 || slot >= count)
					items.add("空");
				else
					items.add(values[slot]);
			} else if (slot < 5) {
				if (next < upperCount) {
					items.add(values[next]);
					++next;
				} else {
					items.add("空");
				}
			} else if (next < count) {
				items.add(values[next]);
				++next;
			} else {
				items.add("空");
			}
		}

		return new NamedList(title, items);
	}

	/**
	 * Maps a row position modulo 4 to the yesterday, today, last-month and this-month total
	 * titles; any other index gives an empty title.
	 */
	private static String getTitleByIndex(int ind)
	{
		switch (ind)
		{
			case 0:
				return "昨日总业绩";
			case 1:
				return "今日总业绩";
			case 2:
				return "上月总业绩";
			case 3:
				return "本月总业绩";
			default:
				return "";
		}
	}

	@Override
	public final void run() {
		try {

			// 发送请求到服务器
			String recStr = ServerApi.fetchSalesSummary(account, date, departName, prop, "",
					this.activity.getApplicationContext());

			// 判断是否有数据是否返回
			if (recStr != null) {
				String tmpStr = null;
				tmpStr = recStr;
				// 解码重组数据
				tmpStr = CodeCipher.decode(tmpStr);
				Log.d("sales", "获取数据:" + tmpStr);
				// 判断开始是否以OK为欢迎
				if (tmpStr.startsWith("OK")) {
					String[] strings = tmpStr.split("\\|");
					// unusedList is replaced before parsing, so an OK reply with no second section
					// still shows an empty list.
					this.activity.unusedList = new ArrayList<NamedList>();

					if (strings.length > 1) {
						String[] splitedStr = strings[1].split("\\$\\$");
						for (int i = 0; i < splitedStr.length; ++i) {
							// The -1 limit keeps empty trailing fields, so empty cells still take
							// a slot instead of shifting the later values.
							String[] values = splitedStr[i].split("~~", -1);
							this.activity.unusedList.add(buildNumberList(getTitleByIndex(i % 4), values));
						}
					}
					if (strings.length > 2) {
						String[] splitMachines = strings[2].split("%%");
						SharedPreferences info = this.activity.getApplicationContext().getSharedPreferences(
								"infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
						// Group names come from the first "%%" part of the stored "achi"
						// preference split on ","; group i gets an empty name when that list is
						// shorter.
						String[] achis = info.getString("achi", "").split("%%")[0].split(",");
						for (int i = 0; i < splitMachines.length; ++i) {
							String machineValue = splitMachines[i];
							String[] machineRows = machineValue.split("\\$\\$");
							for (int j = 0; j < machineRows.length; ++j) {
								String machineRow = machineRows[j];
								String[] rowFields = machineRow.split("~~", -1);
								Log.d("sales", "汇总数据:" + rowFields.length);

								String actName = "";
								if (achis.length > i) {
									actName = achis[i];
								}
								String valName = "";
								// Row j within a group takes its period from j % 4, in the same
								// order as getTitleByIndex, with the group name inserted.
								switch (j % 4) {
								case 0:
									valName = "昨日" + actName + "总业绩";
									break;
								case 1:
									valName = "今日" + actName + "总业绩";
									break;
								case 2:
									valName = "上月" + actName + "总业绩";
									break;
								case 3:
									valName = "本月" + actName + "总业绩";
									break;
								}
								Log.d("sales", "汇总数据:" + valName);
								this.activity.unusedList.add(buildNumberList(valName, rowFields));
								Log.d("sales", "----------------------------------");
							}
						}
					}

					this.activity.handler.post(new ShowSalesListTask(this));

				} else if (tmpStr.equals("timeout")) {
					this.activity.handler.post(new ShowRequestTimeoutToast(this));
				} else {
					this.activity.handler.post(new ShowConnectErrorToast(this));
				}
			} else {
				this.activity.handler.post(new ShowConnectErrorToastRetry(this));
			}
		} catch (Exception e) {
			Log.e("error", "e", e);
			// 能够到达这里肯定是位置错误的，提是用户，并且结束本线程
			this.activity.handler.post(new ShowConnectErrorToastFallback(this));
		}
		this.activity.handler.post(new DismissSalesProgressTask(this));
	}
}
