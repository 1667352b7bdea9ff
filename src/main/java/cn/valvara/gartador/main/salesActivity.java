/*
 * Shows sales and plan figures for one or more teams as paged lists and a bar chart, with the team
 * codes and id lists read from the per-user preference string "achi", whose "%%" segments are team
 * codes, achievement ids and one more value. onCreate wires the views and listeners, registers a
 * broadcast receiver and starts a summary query; dispatchQuery maps a label to a background fetch
 * thread. loadPage and loadCurrentPage slice the fetched lists into six-item pages and cache four
 * bounds, with -1 meaning "not yet computed". drawChart turns a page into chart series scaled by
 * those bounds. onStart reloads login details into AppConfig, and the running flag decides whether
 * a remote-login alert is shown.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.First;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 绩效记录
 */
public class salesActivity extends Activity {
	TextView spinnerText, layTipText, tipText;
	private Button unButton, unButton2;
	AlertDialog.Builder dialogBuilder;
	AlertDialog unusedDialog;
	View teamView;
	ListView salesList;
	String currentCode;
	/**
	 * dataLists holds one list per query result, picked by listIndex in loadPage; each element is
	 * a String of the form "name-sales-plan" split on "-".
	 */
	ArrayList dataLists, unusedList;
	SalesListAdapter unusedTask;
	String chartTitle, chartUnit, chartDate;
	HashMap extraMap;
	RelativeLayout chartLayout,glLayout, allLayout;
	LinearLayout glBarLayout;
	First chartView;
	UpdateMessageReceiver dataReceiver;
	/**
	 * codeList comes from the first "%%" segment of "achi" and achiIds from the second, both split
	 * on commas.
	 */
	String[] achiIds, codeList;
	ProgressDialog progressDialog;
	Button glButton1, glButton2, glButton3,glButton4;
	private ImageView welImage1,welImage2;
	/**
	 * pageItems is one reused buffer: each loadPage or loadCurrentPage call clears and refills the
	 * same list it returned before.
	 */
	ArrayList pageItems, currentItems,departNames;
	SalesAllListAdapter allAdapter;
	ListView allList;
	private TextView headerTitle;
	/**
	 * After a page load pageStart is the page's first index and pageEnd is one past the last index
	 * actually copied.
	 */
	int pageStart, pageEnd;
	/**
	 * Holds 20 drawable ids in order.
	 */
	int[] departIcons={R.drawable.depart1,R.drawable.depart2,R.drawable.depart3,R.drawable.depart4,R.drawable.depart5,
			R.drawable.depart6,R.drawable.depart7,R.drawable.depart8,R.drawable.depart9,R.drawable.depart10,
			R.drawable.depart11,R.drawable.depart12,R.drawable.depart13,R.drawable.depart14,R.drawable.depart15,
			R.drawable.depart16,R.drawable.depart17,R.drawable.depart18,R.drawable.depart19,R.drawable.depart20,
			};
	/**
	 * Holds 50 drawable ids in order.
	 */
	int[] monthIcons={R.drawable.m000,R.drawable.m001,R.drawable.m002,R.drawable.m003,R.drawable.m004,
			R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,
			R.drawable.m010,R.drawable.m011,R.drawable.m012,R.drawable.m013,R.drawable.m014,
			R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,
			R.drawable.m020,R.drawable.m021,R.drawable.m022,R.drawable.m023,R.drawable.m024,
			R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030,R.drawable.m031,R.drawable.m032,R.drawable.m033,R.drawable.m034,
			R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,
			R.drawable.m040,R.drawable.m041,R.drawable.m042,R.drawable.m043,R.drawable.m044,
			R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049
			};
	
	/**
	 * Each row of four labels is written to the four tab buttons by applyTabTitles, and the same
	 * strings are matched literally in dispatchQuery, so a label changed here must be changed
	 * there too.
	 */
	String[][] tabTitles={
			{"今日该部门个人计划", "今日该部门个人业绩", "本月该部门个人排名",  "本月全公司个人排名"},
			{"今日各部门业绩排名", "本月各部门业绩排名", "本月该部门业绩趋势", "取消"}
			};
	boolean unusedFlag = false;
	/**
	 * Index of the selected indicator dot; dispatchQuery resets it to 0.
	 */
	int pageIndex=0;
	Handler handler = new Handler();
	int unusedCounter=1, unusedIndex=-1,lastTabIndex=-1;
	/**
	 * -1 means not computed; tMax and tMin cover only the sales column, while fMax and fMin cover
	 * sales and plan together, and fMax sets the chart scale.
	 */
	int fMax=-1,fMin=-1,tMax=-1,tMin=-1;
	/**
	 * True between onStart and onStop; showRemoteLoginAlert finishes the activity instead of
	 * showing its dialog when this is false.
	 */
	boolean running=true;
	/**
	 * Lets showRemoteLoginAlert start its timeout thread only once until resetFirstLogin sets it
	 * back.
	 */
	boolean firstLogin=true;
	boolean ready=true;

	/**
	 * Setting any one bound back to -1 is enough for the next loadPage or loadCurrentPage call to
	 * recompute all four.
	 */
	static void resetTMax(salesActivity activity) {
		activity.tMax = -1;
	}

	static void resetTMin(salesActivity activity) {
		activity.tMin = -1;
	}

	static void resetFMax(salesActivity activity) {
		activity.fMax = -1;
	}

	static void resetFMin(salesActivity activity) {
		activity.fMin = -1;
	}

	/**
	 * Allows the next showRemoteLoginAlert call to start a fresh TimeoutThread2.
	 */
	static void resetFirstLogin(salesActivity activity) {
		activity.firstLogin = true;
	}

	// 比较两个日期, 前者较晚返回1, 否则返回-1
	public static int compareDate(String seconds, String end) {
		// Equal dates give -1 as well, and if either string fails to parse the exception is
		// swallowed, later stays false and -1 is returned.
		boolean later = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.CHINA);
		try {
			Date d;
			d = formatter.parse(seconds);
			Date d1 = formatter.parse(end);
			later = d.getTime() > d1.getTime();
		} catch (Exception e) {

		}
		return later ? 1 : -1;
	}

	/**
	 * 加载位图
	 */
	public static Bitmap loadBitmap(String path) {
		File file = new File(path);
		// File reading and decoding both go through ReceiveMessage helpers; this method adds no
		// checks of its own.
		byte[] buffer = ReceiveMessage.readFileBytes(file);
		return ReceiveMessage.decodeBitmap(buffer);
	}

	/**
	 * 当前月份
	 */
	public static String currentMonth() {
		String month = "";
		// Formats with the default locale into year, a dash, a two-digit month and the 月
		// character.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM月");
		// 获取当前时间
		Date date = new Date();
		month = sdf.format(date);
		return month;
	}

	// 切换到指定数据列表, 必要时重新计算最大最小值, 并返回指定页(每页6条)的数据
	static ArrayList loadPage(salesActivity activity, int page, int listIndex) {
		// currentItems is replaced with a copy of the chosen list, so later paging by
		// loadCurrentPage works on this list.
		activity.currentItems.clear();
		activity.currentItems.addAll((Collection) activity.dataLists.get(listIndex));
		// Bounds are recomputed when any is still -1 or when a different list is chosen than last
		// time.
		if (activity.tMax == -1 || activity.tMin == -1 || activity.fMax == -1 || activity.fMin == -1
				|| activity.lastTabIndex != listIndex) {
			activity.tMax = -1;
			activity.tMin = -1;
			activity.fMax = -1;
			activity.fMin = -1;
			activity.lastTabIndex = listIndex;
			for (int n = 0; n < activity.currentItems.size(); n++) {
				// The -1 limit keeps trailing empty fields: "A-120-" gives three parts with an
				// empty plan. Items with no "-" are skipped. Because "-" is the separator, values
				// are never negative, and a non-numeric field makes parseInt throw.
				String[] parts = ((String) activity.currentItems.get(n)).split("-", -1);
				if (parts.length > 1) {
					if (parts[1].length() > 0) {
						int value = Integer.parseInt(parts[1]);
						if (value > activity.tMax || activity.tMax == -1) {
							activity.tMax = value;
						}
						if (value < activity.tMin || activity.tMin == -1) {
							activity.tMin = value;
						}
						if (value > activity.fMax || activity.fMax == -1) {
							activity.fMax = value;
						}
						if (value < activity.fMin || activity.fMin == -1) {
							activity.fMin = value;
						}
					} else {
						// An empty sales field counts as zero: both minimums drop to 0 and each
						// maximum becomes at least 0.
						if (activity.tMax == -1) {
							activity.tMax = 0;
						}
						activity.tMin = 0;
						if (activity.fMax == -1) {
							activity.fMax = 0;
						}
						activity.fMin = 0;
					}
					// Trace for "A-5-8" then "B-12-": A sets t 5/5 and f 5/5, its plan 8 lifts
					// fMax to 8; B lifts tMax and fMax to 12; B's empty plan sets fMin to 0.
					// Result: tMax 12, tMin 5, fMax 12, fMin 0.
					if (parts.length > 2) {
						if (parts[2].length() > 0) {
							int value = Integer.parseInt(parts[2]);
							if (value > activity.fMax || activity.fMax == -1) {
								activity.fMax = value;
							}
							if (value < activity.fMin || activity.fMin == -1) {
								activity.fMin = value;
							}
						} else {
							if (activity.fMax == -1) {
								activity.fMax = 0;
							}
							activity.fMin = 0;
						}
					} else {
						if (activity.fMax == -1) {
							activity.fMax = 0;
						}
						activity.fMin = 0;
					}
				}
			}
			Log.d("sales", "fmax:" + activity.fMax);
			Log.d("sales", "fmin:" + activity.fMin);
			Log.d("sales", "tmax:" + activity.tMax);
			Log.d("sales", "tmin:" + activity.tMin);
		}
		// page is 1-based and must be at least 1: page 2 of nine items copies indices 6, 7 and 8,
		// then leaves pageStart 6 and pageEnd 9.
		activity.pageEnd = page * 6;
		activity.pageStart = (page - 1) * 6;
		if (activity.pageItems != null) {
			activity.pageItems.clear();
		} else {
			activity.pageItems = new ArrayList<>();
		}
		while (activity.pageStart < activity.pageEnd && activity.pageStart < activity.currentItems.size()) {
			activity.pageItems.add((String) activity.currentItems.get(activity.pageStart));
			activity.pageStart++;
		}
		activity.pageEnd = activity.pageStart;
		activity.pageStart = (page - 1) * 6;
		return activity.pageItems;
	}

	private void updateIndicator(int position){
		// Both dots become visible on every call; positions other than 0 and 1 leave their
		// backgrounds unchanged.
		welImage1.setVisibility(View.VISIBLE);
		welImage2.setVisibility(View.VISIBLE);
		switch(position){
			case 0:
				welImage1.setBackgroundResource(R.drawable.sh_wel_sel1);
				welImage2.setBackgroundResource(R.drawable.sh_wel_sel2);
				break;
			case 1:
				welImage1.setBackgroundResource(R.drawable.sh_wel_sel2);
				welImage2.setBackgroundResource(R.drawable.sh_wel_sel1);
				break;
			
		}
	}

	// 允许对话框在按钮点击后关闭
	static void allowDismiss(DialogInterface dialog) {
		try {
			// Reflection reads the private field from the direct superclass of the dialog's
			// runtime class; if it is not declared there, the exception is printed and the dialog
			// is left as it was.
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置四个分组按钮的标题
	static void applyTabTitles(salesActivity activity, int row) {
		// row must be 0 or 1, the only rows of tabTitles.
		String[] titles = activity.tabTitles[row];
		activity.glButton1.setText(titles[0]);
		activity.glButton2.setText(titles[1]);
		activity.glButton3.setText(titles[2]);
		activity.glButton4.setText(titles[3]);
	}

	// 根据数据绘制业绩图表
	static void drawChart(salesActivity activity, ArrayList items, String title, String label) {
		ArrayList axisLabels = new ArrayList<>();
		ArrayList names = new ArrayList<>();
		ArrayList salesValues = new ArrayList<>();
		ArrayList planValues = new ArrayList<>();
		ArrayList salesTexts = new ArrayList<>();
		ArrayList planTexts = new ArrayList<>();
		for (int n = 0; n < items.size(); n++) {
			// Items without "-" are skipped entirely, so names, values and texts stay aligned
			// index by index; values pass through parseInt so "007" becomes "7".
			String[] parts = ((String) items.get(n)).split("-", -1);
			if (parts.length > 1) {
				names.add(parts[0]);
				if (parts[1].length() > 0) {
					int value = Integer.parseInt(parts[1]);
					salesValues.add(String.valueOf(value));
					salesTexts.add(String.valueOf(value));
				} else {
					salesValues.add("0");
					salesTexts.add("0");
				}
				if (parts.length > 2) {
					if (parts[2].length() > 0) {
						int value = Integer.parseInt(parts[2]);
						planValues.add(String.valueOf(value));
						planTexts.add(String.valueOf(value));
					} else {
						planValues.add("0");
						planTexts.add("0");
					}
				} else {
					planValues.add("0");
					planTexts.add("0");
				}
			}
		}
		Log.d("sales", "max:" + activity.pageEnd);
		// fMax covers the whole current list, not just this page, so the scale stays the same
		// while paging; if no item had a "-", fMax is still -1 and the no-record toast is posted
		// instead.
		if (activity.fMax >= 0) {
			double eighth = activity.fMax / 8.0;
			int step;
			// step is fMax/8 rounded up, at least 1: fMax 100 gives 12.5 so step 13 and labels 0
			// to 91; fMax 80 gives exactly 10 so labels 0 to 70; fMax 0 gives step 1.
			if (eighth - (int) eighth > 0 || eighth == 0) {
				step = (int) eighth + 1;
			} else {
				step = (int) eighth;
			}
			axisLabels.add("0");
			axisLabels.add(String.valueOf(step));
			axisLabels.add(String.valueOf(step * 2));
			axisLabels.add(String.valueOf(step * 3));
			axisLabels.add(String.valueOf(step * 4));
			axisLabels.add(String.valueOf(step * 5));
			axisLabels.add(String.valueOf(step * 6));
			axisLabels.add(String.valueOf(step * 7));
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// A chart already on screen is updated in place; otherwise it is built with showChart
			// and a runnable is posted to the handler.
			if (activity.chartLayout.isShown()) {
				activity.chartView.updateChart(width, height, axisLabels, names, salesValues, planValues,
						salesTexts, planTexts, title,
						"说明:黑色为业绩,白色为计划.###" + label + "最高:" + activity.tMax + ",最低:"
								+ activity.tMin, "", step);
			} else {
				activity.chartView.showChart(width, height, axisLabels, names, salesValues, planValues,
						salesTexts, planTexts, title,
						"说明:黑色为业绩,白色为计划.###" + label + "最高:" + activity.tMax + ",最低:"
								+ activity.tMin, "", step);
				activity.handler.post(new DrawChartRunnable(activity));
			}
		} else {
			activity.handler.post(new NoRecordToastRunnable(activity));
		}
		// Set back to true on both branches, including when there is nothing to draw.
		activity.ready = true;
	}

	// 解析附加信息: 第3段为"键~~值"以"$$"分隔, 第4段为逗号分隔的名称
	static void parseExtras(salesActivity activity, String[] parts) {
		if (parts.length > 2 && parts[2].length() > 0) {
			// "$$" is escaped because "$" is a regex anchor; the map is cleared only when this
			// segment is non-empty, so an empty segment keeps the earlier entries.
			String[] entries = parts[2].split("\\$\\$");
			if (activity.extraMap == null) {
				activity.extraMap = new HashMap<>();
			} else {
				activity.extraMap.clear();
			}
			for (String entry : entries) {
				// An entry without "~~" makes pair[1] throw; a repeated key keeps its last value.
				String[] pair = entry.split("~~");
				activity.extraMap.put(pair[0], pair[1]);
			}
		}
		if (parts.length > 3) {
			// As with the map, departNames is replaced only when a fourth segment exists.
			String[] nameParts = parts[3].split(",");
			if (activity.departNames == null) {
				activity.departNames = new ArrayList<>();
			} else {
				activity.departNames.clear();
			}
			for (String name : nameParts) {
				activity.departNames.add(name);
			}
		}
		// The handler was created with the activity, so the refresh runs on the main thread and
		// not on the calling thread.
		activity.handler.post(new RefreshListRunnable(activity));
	}

	final void dispatchQuery(String func, String opp, String keywords) {// 分发查询
		// These resets happen before the label is matched, so an unmatched label such as "取消" only
		// resets the page index and hides the tab bar.
		pageIndex=0;
		glLayout.setVisibility(View.GONE);
		SharedPreferences p = getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		String achiString = p.getString("achi", "");
		// "achi" must have at least two "%%" segments or betterString[1] throws; the branches that
		// pass betterString[2] need a third.
		String betterString[] =achiString.split("%%");
		String currentAchiString = betterString[1];
		String currentTeamString = betterString[0];
		achiIds = currentAchiString.split(",");
		if (func.equals("今日该部门个人计划")) {
			startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentCode, "GetDepartSingleTasks", "singletask",
					""+achiIds.length);
		} else if (func.equals("今日该部门个人业绩")) {
			startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentCode, "GetDepartSingleSales", "singlesale",
					""+achiIds.length);
		} else if (func.equals("本月该部门个人排名")) {
			startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentCode, "GetDepartMonthSales", "monthsinglesale",
					betterString[2]);
		} else if (func.equals("本月全公司个人排名")) {
			// The team string is sent with a trailing comma: "a,b" goes out as "a,b,".
			if(currentTeamString.endsWith(","))
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentTeamString, "GetAllDepartMonthSales", "monthsinglesale",
					betterString[2]);
			else
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
						currentTeamString+",", "GetAllDepartMonthSales", "monthsinglesale",
						betterString[2]);
		} else if (func.equals("今日各部门业绩排名")) {
			if(currentTeamString.endsWith(","))
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentTeamString, "GetDepartDaySales", "departdaysale",
					betterString[2]);
			else
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
						currentTeamString+",", "GetDepartDaySales", "departdaysale",
						betterString[2]);
		} else if (func.equals("本月各部门业绩排名")) {
			if(currentTeamString.endsWith(","))
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentTeamString, "GetDepartAllSales", "departmonthsale",
					betterString[2]);
			else
				startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
						currentTeamString+",", "GetDepartAllSales", "departmonthsale",
						betterString[2]);
		} else if (func.equals("本月该部门业绩趋势")) {
			startDepartTask(AppConfig.getUserId(), AppConfig.getBgPath(),
					currentCode, "GetDepartSales", "departdaysale",
					""+achiIds.length);
		} else if (func.equals("查看个人")) {
			// Here opp and keywords replace the user id and background path that the other
			// branches pass.
			startDepartTask(opp, keywords, currentCode, "GetMonthSingleSales",
					"singlesale", ""+achiIds.length);
		} else if (func.equals("查看汇总")) {
			if(currentTeamString.endsWith(","))
			startSimpleTask(opp, keywords, currentTeamString, ""+achiIds.length);
			else
				startSimpleTask(opp, keywords, currentTeamString+",", ""+achiIds.length);
		}
	}


	private void startSimpleTask(String userName, String asdf, String departId,
			String monthText) {
		// Any exception from showing the dialog is swallowed so the fetch still starts.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		Thread fetchThread = new SalesFetchThread(salesActivity.this,
				userName, asdf, departId,monthText);
		fetchThread.start();
	}
	private void startDepartTask(String userName, String asdf, String departId,
			String action, String summaryType,String extra) {
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		// The thread's constructor takes summaryType before action, the reverse of this method's
		// parameter order.
		Thread fetchThread = new DepartmentSalesFetchThread(salesActivity.this,
				userName, asdf, departId, summaryType, action,extra);
		fetchThread.start();
	}
	public static String formatDay(String day) {
		try {
			// Only the day of month survives: the result is that number followed by "日-". On a
			// parse failure the input is logged and returned unchanged.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd",java.util.Locale.CHINA);
			Date d = formatter.parse(day);
			day = d.getDate() + "日-";
		} catch (Exception ex) {
			Log.e("error", "e", ex);
		}
		return day;
	}

	static void showIndicator(salesActivity activity, int position) {
		// Gives static callers access to the private updateIndicator.
		activity.updateIndicator(position);
	}

	// 返回当前数据列表中指定页(每页6条)的数据, 必要时重新计算最大最小值
	static ArrayList loadCurrentPage(salesActivity activity, int page) {
		// Unlike loadPage this neither reloads currentItems nor checks lastTabIndex, so bounds are
		// recomputed only when a sentinel is -1.
		if (activity.tMax == -1 || activity.tMin == -1 || activity.fMax == -1 || activity.fMin == -1) {
			activity.tMax = -1;
			activity.tMin = -1;
			activity.fMax = -1;
			activity.fMin = -1;
			for (int n = 0; n < activity.currentItems.size(); n++) {
				String[] parts = ((String) activity.currentItems.get(n)).split("-", -1);
				if (parts.length > 1) {
					if (parts[1].length() > 0) {
						int value = Integer.parseInt(parts[1]);
						if (value > activity.tMax || activity.tMax == -1) {
							activity.tMax = value;
						}
						if (value < activity.tMin || activity.tMin == -1) {
							activity.tMin = value;
						}
						if (value > activity.fMax || activity.fMax == -1) {
							activity.fMax = value;
						}
						if (value < activity.fMin || activity.fMin == -1) {
							activity.fMin = value;
						}
					} else {
						if (activity.tMax == -1) {
							activity.tMax = 0;
						}
						activity.tMin = 0;
						if (activity.fMax == -1) {
							activity.fMax = 0;
						}
						activity.fMin = 0;
					}
					if (parts.length > 2) {
						if (parts[2].length() > 0) {
							int value = Integer.parseInt(parts[2]);
							if (value > activity.fMax || activity.fMax == -1) {
								activity.fMax = value;
							}
							if (value < activity.fMin || activity.fMin == -1) {
								activity.fMin = value;
							}
						} else {
							if (activity.fMax == -1) {
								activity.fMax = 0;
							}
							activity.fMin = 0;
						}
					} else {
						if (activity.fMax == -1) {
							activity.fMax = 0;
						}
						activity.fMin = 0;
					}
				}
			}
			Log.d("sales", "fmax:" + activity.fMax);
			Log.d("sales", "fmin:" + activity.fMin);
			Log.d("sales", "tmax:" + activity.tMax);
			Log.d("sales", "tmin:" + activity.tMin);
		}
		// Same 1-based, six-per-page slicing as loadPage.
		activity.pageEnd = page * 6;
		activity.pageStart = (page - 1) * 6;
		if (activity.pageItems != null) {
			activity.pageItems.clear();
		} else {
			activity.pageItems = new ArrayList<>();
		}
		while (activity.pageStart < activity.pageEnd && activity.pageStart < activity.currentItems.size()) {
			activity.pageItems.add((String) activity.currentItems.get(activity.pageStart));
			activity.pageStart++;
		}
		activity.pageEnd = activity.pageStart;
		activity.pageStart = (page - 1) * 6;
		return activity.pageItems;
	}

	// 异地登陆提示, 界面不在前台时直接关闭
	static void showRemoteLoginAlert(salesActivity activity) {
		if (activity.running) {
			// A new thread is built on every call but only started while firstLogin is true; the
			// button listener receives it either way.
			Thread thread = new TimeoutThread2(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new DialogConfirmListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.firstLogin) {
				activity.firstLogin = false;
				thread.start();
			}
			dialog.show();
			// 阻止对话框在按钮点击后自动关闭
			try {
				// The flag is flipped after show() because showing sets it to true; with it false,
				// a button click leaves the dialog open until allowDismiss sets it back.
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Once onStop has run, the activity closes instead of showing a dialog.
			activity.finish();
		}
	}

	// 创建部门选择视图
	static void buildTeamView(salesActivity activity) {
		activity.teamView = LayoutInflater.from(activity).inflate(R.layout.teamlist, null);
		GridView teamGrid = (GridView) activity.teamView.findViewById(R.id.team_list);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// The view is measured at 70% of the screen: a 1080 by 1920 display gives 756 by 1344.
		activity.teamView.measure((int) (width * 0.7), (int) (height * 0.7));
		teamGrid.setAdapter(new TeamListAdapter(activity));
		teamGrid.setOnItemClickListener(new DepartmentItemClickListener(activity));
	}

	@Override
	public void onAttachedToWindow() {
		// Below API 14 the window type is changed to TYPE_KEYGUARD; onCreate also calls this
		// method directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales);
		// 记录最近使用
		AppConfig.recordFeatureUse("绩效记录", getApplicationContext());
		// Created before any query, since both start methods show it.
		progressDialog=DialogUtil.createProgressDialog(salesActivity.this, "获取业绩", "正在获取业绩,请稍后...");
		SharedPreferences p = getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		String currentAchiString = p.getString("achi", "");
		// Throws if "achi" has no "%%", so a user without that preference cannot open this screen.
		achiIds = currentAchiString.split("%%")[1].split(",");
		RelativeLayout mainLayout = (RelativeLayout) this
				.findViewById(R.id.mainRoot);
		AppConfig.applyBackgrounds(mainLayout, null, getApplicationContext());
		spinnerText = (TextView) findViewById(R.id.sales_sp);
		layTipText = (TextView) this.findViewById(R.id.sales_lay1_tip);
		tipText = (TextView) this.findViewById(R.id.sales_tip);
		salesList = (ListView) this.findViewById(R.id.sales_list);
		unButton = (Button) this.findViewById(R.id.sales_unbtn);
		unButton2 = (Button) this.findViewById(R.id.sales_unbtn2);
		headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText("绩效记录");
		chartView = (First) this.findViewById(R.id.sales_img);
		chartLayout = (RelativeLayout) findViewById(R.id.sales_imglay);
		// 返回按钮
		Button b = (Button) findViewById(R.id.filter);
		b.setText("返回");
		b.setVisibility(View.VISIBLE);
		b.setOnClickListener(new BackClickListener(this));
		Button demoButton = (Button) findViewById(R.id.header_btn);
		demoButton.setText("演示");
		demoButton.setVisibility(View.VISIBLE);
		demoButton.setOnClickListener(new DemoClickListener(this));
		glLayout = (RelativeLayout) this.findViewById(R.id.sales_gl);
		glBarLayout = (LinearLayout) this.findViewById(R.id.sales_glbg);
		glButton1 = (Button) this.findViewById(R.id.sales_gl_b1);
		glButton2 = (Button) this.findViewById(R.id.sales_gl_b2);
		glButton3 = (Button) this.findViewById(R.id.sales_gl_b3);
		glButton4 = (Button) this.findViewById(R.id.sales_gl_b4);
		welImage1=(ImageView) this.findViewById(R.id.sh_wel_img1);
		welImage2=(ImageView) this.findViewById(R.id.sh_wel_img2);
		updateIndicator(pageIndex);
		allLayout = (RelativeLayout) this
				.findViewById(R.id.sales_alllay);
		allList = (ListView) this
				.findViewById(R.id.sales_alllist);

		SharedPreferences prefs = getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		String currentTeamString = prefs.getString("achi", "");
		// Team codes are parsed only when the stored string is longer than one character;
		// otherwise currentCode stays null.
		if(currentTeamString.length()>1)
		try {
			
				codeList = currentTeamString.split("%%")[0].split(",");
				currentCode = codeList[0];
				spinnerText.setText(codeList[0]);
			
		} catch (Exception ex) {
			currentCode=null;
			spinnerText.setText("");
		}
		//部门选择
		spinnerText.setOnClickListener(new TeamDialogClickListener(this));
		// 设置执行动作按下事件监听器
		unButton.setOnClickListener(new DepartmentClickListener(this));
		unButton2.setOnClickListener(new SummaryClickListener(this));
		glLayout.setOnTouchListener(new PagerTouchListener(this));
		chartView.setOnTouchListener(new ChartTouchListener(this));
		// All four tab buttons share one listener; the field is declared further down, but field
		// initializers run before onCreate, so it is set by now.
		glButton1.setOnClickListener(tabClickListener);
		glButton2.setOnClickListener(tabClickListener);
		glButton3.setOnClickListener(tabClickListener);
		glButton4.setOnClickListener(tabClickListener);
		// 查看用户详细信息
		salesList.setOnItemClickListener(new PersonItemClickListener(this));
		dataReceiver = new UpdateMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		// Registered here and unregistered in onDestroy.
		this.registerReceiver(dataReceiver, filter);
		// The "sales" entry is removed again in onDestroy.
		ReceiveMessage.openActivities.put("sales", this);
		this.onAttachedToWindow();
		// The first query is the summary view for the logged-in user, passing the user id and
		// background path as opp and keywords.
		dispatchQuery("查看汇总", AppConfig.getUserId(),
				AppConfig.getBgPath());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("sales");
		try {
			// An exception from unregistering, such as for a receiver that was never registered,
			// is ignored.
			this.unregisterReceiver(dataReceiver);
		} catch (Exception e) {

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// The home intent is started and all activities are told to exit, but false is still
			// returned, so the key event is not marked as consumed.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			this.startActivity(i);
			ReceiveMessage.exitAllActivities(salesActivity.this);
		}
		return false;
	}
	/**
	 * Built during field initialization, so it receives this instance before onCreate runs.
	 */
	View.OnClickListener tabClickListener = new SalesButtonClickListener(this);
	@Override
	protected void onStart()
	{
		super.onStart();
		System.gc();
		// Setting running here lets showRemoteLoginAlert show its dialog again after the screen
		// returns.
		running=true;
		try{
			LoginStore loginDao = new LoginStore(getApplicationContext());
			loginDao.open();
        	Cursor cursor = loginDao.queryAll();
        	startManagingCursor(cursor);
        	// Only the last row is used. Column 1 feeds both setUserRole, through encodeOrNull,
        	// and setUserId as is; column 2 feeds setPhoneNumber and setProvince the same way;
        	// column 7 is not read.
        	if(cursor.moveToLast()){
				AppConfig.setSysAddress(  cursor.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(  cursor.getString(1)));
				AppConfig.setUserId(  cursor.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(  cursor.getString(2)));
				AppConfig.setProvince(  cursor.getString(2));
				AppConfig.setBgPath(  cursor.getString(3));
				AppConfig.setCity(  cursor.getString(4));
				AppConfig.setIdenCode(  cursor.getString(5));
				AppConfig.setIdenArray(  cursor.getString(6));
				AppConfig.setNickname(  cursor.getString(8));
				AppConfig.setEmail(  cursor.getString(9));
				AppConfig.setHeadText( cursor.getString(10));
        	}
        	// Any exception in this block ends it silently, keeping whatever setters already ran.
        	AppConfig.loadAccount(this);
            stopManagingCursor(cursor);
            cursor.close();
            loginDao.close();
		}catch(Exception ex)
		{}
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		// Makes the next remote-login alert finish the activity rather than show a dialog.
		running=false;
	}
}
