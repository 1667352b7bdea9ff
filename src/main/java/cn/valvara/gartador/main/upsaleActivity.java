/*
 * Activity for entering daily sales figures against up to ten indicators read from per-user
 * preferences, and for charting fetched results. onCreate binds the row views into parallel
 * arrays, and initRows then labels and shows one row per configured indicator. Buttons and overlay
 * listeners start worker threads through uploadSales and fetchSales. Replies return through
 * handleSalesResponse, which fills salesItems, or salesGroups via parseSalesData. getPage then
 * cuts six-item pages and computes the value ranges that drawChart uses to scale the axis.
 * activeFlag, set in onStart and cleared in onStop, decides whether the remote-login alert is
 * shown or the activity simply finishes.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.First;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.util.CodeCipher;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * 填写业绩的界面
 */
public class upsaleActivity extends Activity{

	private EditText editText8,editText9,editText10;
	private TextView nameView1,nameView2,nameView3,nameView4,nameView5,
	nameView6,nameView7,nameView8,nameView9,nameView10;
	private TextView valueView1,valueView2,valueView3,valueView4,valueView5,
	valueView6,valueView7,valueView8,valueView9,valueView10;
	private RelativeLayout rowLayout1,rowLayout2,rowLayout3,rowLayout4,rowLayout5,
	rowLayout6,rowLayout7,rowLayout8,rowLayout9,rowLayout10;
	private EditText editText1,editText2,editText3,editText4,editText5,
	editText6,editText7;
	/**
	 * Indicator labels in the form "name(value)", split from the saved configuration; it stays
	 * null until initRows finds a configuration, and uploadSales does nothing while it is null.
	 */
	String[] rowNames;
	private Button actionButton1,actionButton2,actionButton3;
	/**
	 * The named row fields are still null when these arrays are built, so every slot starts null;
	 * onCreate writes the found views straight into the arrays, and only the arrays are used
	 * afterwards.
	 */
	private RelativeLayout[] rowLayouts = 
	{rowLayout1,rowLayout2,rowLayout3,rowLayout4,rowLayout5,
				rowLayout6,rowLayout7,rowLayout8,rowLayout9,rowLayout10};
	EditText[] editTexts = 
	{editText1,editText2,editText3,editText4,editText5,
				editText6,editText7,editText8,editText9,editText10};
	private TextView[] nameViews = {nameView1,nameView2,nameView3,nameView4,nameView5,
	nameView6,nameView7,nameView8,nameView9,nameView10};
	private TextView[] valueViews = {valueView1,valueView2,valueView3,valueView4,valueView5,
	valueView6,valueView7,valueView8,valueView9,valueView10};
	private TextView tipText;
	ProgressDialog uploadDialog;
	ProgressDialog fetchDialog;
	AlertDialog.Builder loginAlertBuilder;
	First chartView;
	/**
	 * Selects which four labels showModeButtons puts on the overlay buttons; only 0, 1 and 2 are
	 * handled.
	 */
	int mode=0;
	Handler handler = new Handler();
	RelativeLayout modeLayout,imageLayout;
	Button modeButton1,modeButton2,modeButton3,modeButton4;
	/**
	 * Index into salesGroups of the indicator being charted, or -1 when the chart comes from a
	 * flat item list.
	 */
	int selectedIndex;
	String chartTitle;
	String chartUnit;
	String departName;
	/**
	 * Reused list returned by both getPage overloads; it is cleared on every call, so a caller
	 * that keeps it sees the next page's contents.
	 */
	private ArrayList pageItems;
	/**
	 * After getPage, itemIndex holds the first item index of the page and itemEnd holds one past
	 * the last item actually copied.
	 */
	int itemIndex;
	int itemEnd;
	/**
	 * Group index that the cached ranges were computed for, so that getPage(int,int) recomputes
	 * them when the group changes.
	 */
	private int currentSpt = -1;
	/**
	 * Cached value ranges, where -1 means not computed: tmax and tmin cover the first number of
	 * each item, and fmax and fmin cover both numbers.
	 */
	int fmax=-1;
	int fmin=-1;
	int tmax=-1;
	int tmin=-1;
	/**
	 * Items of the form "label-first-second" being charted; salesGroups holds one such list per
	 * indicator.
	 */
	ArrayList salesItems;
	ArrayList salesGroups;
	int currentPage;
	/**
	 * True between onStart and onStop.
	 */
	boolean activeFlag = true;
	/**
	 * Lets showRemoteLoginAlert start its watchdog thread only once per activity instance.
	 */
	boolean threadPending = true;
	UpdateErrorReceiver updateReceiver;
	DemoHandGuide demoGuide;
	RelativeLayout demoLayout;
	
	
	//判断日期大小,必须是同样格式的日期
	private static int compareDates(String date1, String date2)
	  {
		// Returns 1 only when date1 is strictly later than date2; an equal date or a failed parse
		// of either string yields -1.
		int result = -1;
		boolean valid=false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.CHINA); 
		Date dt1;
		Date dt2;
		try   
		{   
			dt1=sdf.parse(date1); 
			dt2=sdf.parse(date2);
			if(dt1.getTime()>dt2.getTime())
			{   
				valid = true;   
			}
		}   
		catch (Exception e)
		{   
		}
		result = valid?1:-1;
        return result;
	  }
	/**
	 * 返回当前月份标题
	 * @return
	 */
	public static String currentMonthTitle(){
		// Uses the default locale and the current clock, giving the four-digit year, a dash, the
		// two-digit month and "月".
		return new SimpleDateFormat("yyyy-MM月").format(new Date());
	}
	
	/**
	 * 日期转换
	 * @param date
	 * @return
	 */
	private static String dayLabel(String date){
		// Returns the day of the month followed by "日-", so a string whose day field is 15 becomes
		// "15日-"; when parsing fails, the input comes back unchanged.
		try {
			Date tempDate = new SimpleDateFormat("yyyy-mm-dd",java.util.Locale.CHINA).parse(date);
			date =(tempDate.getDate()+"日-");
		} catch (Exception e) {
			Log.e("error", "e", e);
		}
		return date;
	}
	ArrayList getPage(int pageIndex){
		// Ranges are recomputed only while one of them is still -1, so handleSalesResponse resets
		// all four before loading new items.
		if(tmax==-1||tmin==-1||fmax==-1||fmin==-1){
			tmax=-1;
			tmin=-1;
			fmax=-1;
		    fmin=-1;
			for(int i=0;i<salesItems.size();i++){
				String item = (String)salesItems.get(i);
				String []tempString = item.split("-",-1);
				// Items without a dash are skipped for ranges; an empty number counts as 0, which
				// drives the matching minimum to 0 and the maximum to at least 0.
				if(tempString.length>1){//数据正常
					if(tempString[1].length()>0){//数据不为空
					int tvalue = Integer.parseInt(tempString[1]);
					if(tvalue>tmax||tmax==-1)
					tmax=tvalue;
					if(tvalue<tmin||tmin==-1)
					tmin=tvalue;
					if(tvalue>fmax||fmax==-1)
					fmax=tvalue;
					if(tvalue<fmin||fmin==-1)
					fmin=tvalue;
					}
					else{
						if(tmax==-1){
							tmax=0;
						}
						tmin=0;
						if(fmax==-1){
						fmax=0;
						}
					    fmin=0;
					}
					if(tempString.length>2){
						if(tempString[2].length()>0){//数据不为空
						int fvalue = Integer.parseInt(tempString[2]); 
						if(fvalue>fmax||fmax==-1)
						fmax = fvalue;
						if(fvalue<fmin||fmin==-1)
						fmin = fvalue;
						}
						else{
							if(fmax==-1){
							fmax=0;
							}
						    fmin=0;
						}
					}
					else{
						if(fmax==-1){
						fmax=0;
						}
					    fmin=0;
					}
				}
			}
			Log.d("sales","fmax:"+fmax);
			Log.d("sales","fmin:"+fmin);
			Log.d("sales","tmax:"+tmax);
			Log.d("sales","tmin:"+tmin);
		}

		// Pages hold six items and are 1-based: page 2 copies indices 6 to 11, and with 8 items it
		// stops at 8, so itemEnd becomes 8 and itemIndex returns to 6.
		itemEnd = pageIndex*6;
		itemIndex = (pageIndex-1)*6;
		if(pageItems!=null){
			pageItems.clear();
		}
		else
		pageItems = new ArrayList();
		
		while(itemIndex<itemEnd&&itemIndex<salesItems.size()){
			pageItems.add((String)salesItems.get(itemIndex));
			itemIndex++;
		}
		itemEnd=itemIndex;
		itemIndex = (pageIndex-1)*6;
		return pageItems;
	}
	ArrayList getPage(int pageIndex,int pageType){
		// Replaces salesItems with the chosen indicator's group, then behaves like getPage(int),
		// recomputing the ranges whenever pageType differs from currentSpt.
		salesItems.clear();
		salesItems.addAll((Collection)salesGroups.get(pageType));
		Log.d("sales","spts:"+currentSpt+"  spt:"+pageType);
		/*切换数据组时重新计算*/
		if(tmax==-1||tmin==-1||fmax==-1||fmin==-1||currentSpt!=pageType){
			tmax=-1;
			tmin=-1;
			fmax=-1;
		    fmin=-1;
		    currentSpt = pageType;
			for(int i=0;i<salesItems.size();i++){
				String item = (String)salesItems.get(i);
				String []tempString = item.split("-",-1);
				if(tempString.length>1){//数据正常
					if(tempString[1].length()>0){//数据不为空
					int tvalue = Integer.parseInt(tempString[1]);
					if(tvalue>tmax||tmax==-1)
					tmax=tvalue;
					if(tvalue<tmin||tmin==-1)
					tmin=tvalue;
					if(tvalue>fmax||fmax==-1)
					fmax=tvalue;
					if(tvalue<fmin||fmin==-1)
					fmin=tvalue;
					}
					else{
						if(tmax==-1){
							tmax=0;
						}
						tmin=0;
						if(fmax==-1){
						fmax=0;
						}
					    fmin=0;
					}
					if(tempString.length>2){
						if(tempString[2].length()>0){//数据不为空
						int fvalue = Integer.parseInt(tempString[2]); 
						if(fvalue>fmax||fmax==-1)
						fmax = fvalue;
						if(fvalue<fmin||fmin==-1)
						fmin = fvalue;
						}
						else{
							if(fmax==-1){
							fmax=0;
							}
						    fmin=0;
						}
					}
					else{
						if(fmax==-1){
						fmax=0;
						}
					    fmin=0;
					}
				}
			}
			Log.d("sales","fmax:"+fmax);
			Log.d("sales","fmin:"+fmin);
			Log.d("sales","tmax:"+tmax);
			Log.d("sales","tmin:"+tmin);
		}

		itemEnd = pageIndex*6;
		itemIndex = (pageIndex-1)*6;
		if(pageItems!=null){
			pageItems.clear();
		}
		else
		pageItems = new ArrayList();
		
		while(itemIndex<itemEnd&&itemIndex<salesItems.size()){
			pageItems.add((String)salesItems.get(itemIndex));
			itemIndex++;
		}
		itemEnd=itemIndex;
		itemIndex = (pageIndex-1)*6;
		return pageItems;
	}
	
	//恢复mShowing,使对话框可以被关闭
	static void markDialogShowing(DialogInterface dialog){
		// Sets the dialog superclass's private mShowing field back to true through reflection, so
		// a later dismiss closes a dialog that showRemoteLoginAlert marked as not showing; a
		// missing field is only logged.
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 异地登陆提示
	 */
	void showRemoteLoginAlert(){
		// When the activity is stopped it finishes instead of showing the alert.
		if(activeFlag){
			// A new watchdog thread is built on every call and handed to the button listener, but
			// it is started only on the first call.
			Thread alertThread = new TimeoutWatchdogThread(this);
			loginAlertBuilder = new AlertDialog.Builder(this);
			loginAlertBuilder.setIcon(R.drawable.icon);
			loginAlertBuilder.setTitle("异地登陆");
			loginAlertBuilder.setMessage("异地登陆请即时修改密码!");
			loginAlertBuilder.setPositiveButton("确定", new CancelDialogClickListener(this, alertThread));
			AlertDialog dialog = loginAlertBuilder.create();
			if(threadPending){
				threadPending = false;
				alertThread.start();
			}
			dialog.show();
			//将mShowing置为false,点击按钮后对话框不会关闭
			try {
				// With mShowing false, the dialog's dismiss logic treats it as already closed, so
				// pressing the button leaves it on screen until markDialogShowing restores the
				// field.
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			finish();
		}
	}
	
	void uploadSales(String first,String second){
		if(rowNames!=null){
			try{
				// Showing can throw, for example when the window is gone, and the error is ignored
				// so that the submit thread still starts.
				uploadDialog.show();
			}catch(Exception e){
			}
			// The thread receives the arguments in the order second, then first.
			new UpsaleSubmitThread(this, second, first).start();
		}
	}
	
	/**
	 * 处理返回的业绩数据并绘制图表
	 */
	void handleSalesResponse(String response,String depart,String action,String prop,String itemNumber){
		Log.d("sales","action:"+action);
		Log.d("sales","prop:"+prop);
		// Every reply resets paging to page 1 and clears the cached ranges, so getPage recomputes
		// them from the new items.
		currentPage = 1;
		selectedIndex = -1;
		tmax=-1;
		tmin=-1;
		fmax=-1;
		fmin=-1;
		if(salesItems==null)
			salesItems = new ArrayList();
		else
			salesItems.clear();
		if(action.equals("GetDepartMonthSales")&&prop.equals("monthsinglesale")){
			// The reply is "status|item$$item$$…" with items "label-first-second", as in
			// demoSalesData; only the part after the first "|" is used.
			String[] items = response.split("\\|")[1].split("\\$\\$");
			for(String item : items){
				salesItems.add(item);
			}
			int index;
			try{
				// itemNumber is 1-based: "3" selects rowNames[2] for the title and unit, while an
				// unparsable value or "0" gives -1 and the generic sales title.
				index = Integer.parseInt(itemNumber)-1;
			}catch(Exception e){
				Log.e("error","err",e);
				index = -1;
			}
			if(index!=-1){
				chartTitle = currentMonthTitle()+rowNames[index]+"趋势";
				chartUnit = StringSlices.substringBefore(rowNames[index], "(");
				drawChart(getPage(currentPage), chartTitle, chartUnit);
				return;
			}
			chartTitle = currentMonthTitle()+"业绩趋势";
			chartUnit = "业绩";
			drawChart(getPage(currentPage), chartTitle, "业绩");
			return;
		}
		if(action.equals("GetDepartAllSales")&&prop.equals("departmonthsale")){
			String[] items = response.split("\\|")[1].split("\\$\\$");
			for(String item : items){
				salesItems.add(item);
			}
			chartTitle = currentMonthTitle()+"所有部门本月业绩";
			chartUnit = "业绩";
			drawChart(getPage(currentPage), chartTitle, chartUnit);
			return;
		}
		if(action.equals("GetDepartSales")&&prop.equals("departdaysale")){
			// Per-day replies are split into one group per indicator, and the chart opens on the
			// first group.
			parseSalesData(response.split("\\|"));
			selectedIndex = 0;
			departName = depart;
			drawChart(getPage(currentPage, selectedIndex),
					currentMonthTitle()+depart+rowNames[selectedIndex]+"业绩趋势(第"+(selectedIndex+1)+"图)",
					StringSlices.substringBefore(rowNames[selectedIndex], "("));
		}
	}
	
	void fetchSales(String first,String second,String third,String fourth,String fifth,String sixth){
		try{
			fetchDialog.show();
		}catch(Exception e){
		}
		// The thread receives fifth before fourth.
		new SalesFetchThread2(this, first, second, third, fifth, fourth, sixth).start();
	}
	
	/**
	 * Must run after getPage, which its callers do by passing getPage(...) as the argument,
	 * because scaling reads the fmax, tmax and tmin that getPage leaves.
	 */
	final void drawChart(ArrayList allItems,String title,String unit){
		ArrayList xstrings = new ArrayList();
		ArrayList xstrings1 =new ArrayList();;
		ArrayList tvalues1 = new ArrayList();;
		ArrayList avalues1 = new ArrayList();;
		ArrayList tvalues2 = new ArrayList();
		ArrayList avalues2 = new ArrayList();
		for(int i=0;i<allItems.size();i++){
			String item = (String)allItems.get(i);
			String []tempString = item.split("-",-1);
			// Items without a dash are skipped entirely, and empty numbers are charted as 0.
			if(tempString.length>1){//数据正常
				xstrings1.add(tempString[0]);//X轴值
				if(tempString[1].length()>0){//数据不为空
				int tvalue = Integer.parseInt(tempString[1]);
				tvalues1.add(tvalue+"");
				tvalues2.add(tvalue+"");
				}
				else{
					tvalues1.add("0");
					tvalues2.add("0");
				}
				if(tempString.length>2){
					if(tempString[2].length()>0){//数据不为空
					int fvalue = Integer.parseInt(tempString[2]); 
					avalues1.add(fvalue+"");
					avalues2.add(fvalue+"");
					}
					else{
						avalues1.add("0");
						avalues2.add("0");
					}
				}
				else{
					avalues1.add("0");
					avalues2.add("0");
				}
			}
		}
		Log.d("sales", "max:"+itemEnd);
		// fmax stays -1 only when no item carried a value, and in that case a no-records message
		// is posted instead of a chart.
		if(fmax>=0)
		{
		
		// Step per axis mark is fmax/8 rounded up, with a minimum of 1: fmax 100 gives 12.5 and
		// then 13, fmax 80 gives 10, and fmax 0 gives 1.
		double fma = fmax/8d;//y轴每格数值
		int perScale;
		if(fma-(int)fma>0||fma==0)
			perScale= (int)fma+1;
		else
			perScale= (int)fma;
		// Eight labels, from 0 to seven steps, are passed to the chart as its value scale.
		xstrings.add("0");
		xstrings.add(perScale+"");
		xstrings.add(perScale*2+"");
		xstrings.add(perScale*3+"");
		xstrings.add(perScale*4+"");
		xstrings.add(perScale*5+"");
		xstrings.add(perScale*6+"");
		xstrings.add(perScale*7+"");
	
		int i = this.getWindowManager().getDefaultDisplay().getWidth();
		int j = this.getWindowManager().getDefaultDisplay().getHeight();
		// A chart that is already visible is redrawn in place; otherwise it is prepared and a
		// runnable is posted to reveal it.
		if(imageLayout.isShown()){
			chartView.updateChart(i, j, xstrings, xstrings1, tvalues1, avalues1, tvalues2, avalues2, 
					title, "说明:黑色为业绩,白色为计划."+"###"+unit+"最高:"+tmax+",最低:"+tmin, "",perScale);
		}
		else
		{
			chartView.showChart(i, j, xstrings, xstrings1, tvalues1, avalues1, tvalues2, avalues2, 
					title, "说明:黑色为业绩,白色为计划."+"###"+unit+"最高:"+tmax+",最低:"+tmin, "",perScale);
			handler.post(new ShowChartRunnable(upsaleActivity.this));
		}
		}
		else
		{
			handler.post(new NoRecordToast(upsaleActivity.this));
		}
	}
	
	 /**
	  * 解析每日业绩与计划数据,按指标分组
	  * @param configs
	  */
	 void parseSalesData(String[] configs){
			ArrayList allTasks = new ArrayList();
			HashMap actualTimeSales = new HashMap();
		    // Each section is "date~~v1,v2,…$$…", with actual figures in configs[1] and plans in
		    // configs[2]; the map value becomes "actuals###plans".
		    if(configs.length>1&&configs[1].length()>1){//每日业绩
		    	String t[] = configs[1].split("\\$\\$");
		    	for(String value : t){
		    		String date = value.split("~~")[0];
		    		allTasks.add(date);
		    		String actuals = value.split("~~")[1];
		    		actuals+="###";
		    		actualTimeSales.put(date, actuals);
		    	}
		    }
		    if(configs.length>2&&configs[2].length()>1){//每日计划
		    	String t[] = configs[2].split("\\$\\$");
		    	for(String value : t){
		    		String date = value.split("~~")[0];
		    		String plans = value.split("~~")[1];
		    		if(actualTimeSales.containsKey(date)){
		    			String merged = (String) actualTimeSales.get(date);
		    			merged+=plans;
		    			actualTimeSales.put(date, merged);
		    		}
		    		else
		    		{
		    			// A date that has plans but no actuals gets an empty actual part, which
		    			// later charts as 0.
		    			allTasks.add(date);
		    			actualTimeSales.put(date,"###"+plans);
		    		}
		    	}
		    }

		    // Swaps whenever date j is not later than date m; this all-pairs pass leaves the dates
		    // in ascending order, and any unparsable date counts as not later.
		    for(int j=0;j<allTasks.size();j++)
		    	for(int m=0;m<allTasks.size();m++){
		    		String date1 = (String)allTasks.get(j);
		    		String date2 = (String)allTasks.get(m);
		    		int mresult = compareDates(date1,date2);
		    		if(mresult==-1){
		    			allTasks.set(j, date2);
		    			allTasks.set(m, date1);
		    		}
		    	}
		    salesGroups = new ArrayList();
		    // One group per indicator: for indicator t and a day 15 with actuals "5,7" and plans
		    // "4,9", t=1 yields "15日-7-9"; each comma list must have more than t entries.
		    for(int t=0;t<rowNames.length;t++){
		    	ArrayList singleItem = new ArrayList();
		    	for(int i=0;i<allTasks.size();i++){
				    StringBuffer sb = new StringBuffer();
				    String item = (String)allTasks.get(i);
				    sb.append(upsaleActivity.dayLabel(item));
				    String date = (String)actualTimeSales.get(item);
				    String []numberS = date.split("###",-1);
				    if(numberS.length>1){
				    	if(numberS[0].length()>0){
				    		String []forp = numberS[0].split(",");
				    		sb.append(forp[t]+"-");
				    	}
				    	else
				    		sb.append("0-");
				    	if(numberS[1].length()>0){
				    		String []forp = numberS[1].split(",");
				    		sb.append(forp[t]);
				    	}
				    	else
				    		sb.append("0");
				    }
				    else
				    sb.append("0-0");
				    
				    singleItem.add(sb.toString());
			    }
		    	salesGroups.add(singleItem);
		    }
	}
	public static String currentDate(){
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
	
	public static String currentMonthSegment(){
		// Yields the two-digit current month between dashes.
		return new SimpleDateFormat("-MM-").format(new Date());
	}
	
	//演示用的业绩数据
	static String demoSalesData(){
		// Fixed reply in the same "status|label-first-second$$" format that handleSalesResponse
		// reads.
		return "OK|张三-2900-2300$$李四-3600-1300$$王五-3700-1900$$马六-6100-2200$$许七-3300-3900$$";
	}
	
	//根据当前模式设置浮层按钮文字并显示浮层
	void showModeButtons(){
		// Any other mode leaves the labels unchanged and the overlay hidden.
		switch(mode){
		case 0:
			modeButton1.setText("本月个人业绩");
			modeButton2.setText("本月个人计划");
			modeButton3.setText("今日个人业绩");
			modeButton4.setText("今日个人计划");
			modeLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			modeButton1.setText("查看部门业绩排名");
			modeButton2.setText("查看部门业绩趋势");
			modeButton3.setText("查看个人业绩趋势");
			modeButton4.setText("查看已报业绩数据");
			modeLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			modeButton1.setText("本月部门业绩");
			modeButton2.setText("本月部门计划");
			modeButton3.setText("今日部门业绩");
			modeButton4.setText("今日部门计划");
			modeLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	private void initRows(){
		// The configuration is stored per user under key "achi" as parts separated by "%%", and
		// the second part is the comma-separated indicator list.
		SharedPreferences sp = getApplicationContext().getSharedPreferences("infos_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		String configurations = sp.getString("achi", "");
		final int length = configurations.length();
		try {
			if(length>1){
				String ss[] = configurations.split("%%");
				rowNames = ss[1].split(",");
				for(int i=0;i<rowNames.length;i++){
					Log.d("upsale", "列表数据"+rowNames[i]);
					// More than ten indicators overruns the row arrays; the exception is caught
					// after the first ten rows are filled.
					rowLayouts[i].setVisibility(View.VISIBLE);
					// For "Sales(pcs)", the name is "Sales" and the value is "pcs".
					String name = StringSlices.substringBefore(rowNames[i], "(");
					String rest = StringSlices.substringAfter(rowNames[i], "(");
					String value = StringSlices.substringBefore(rest, ")");
					Log.d("upsale", "ts1"+name);
					Log.d("upsale", "ts2"+value);
					nameViews[i].setText(name);
					valueViews[i].setText(value);
					Log.d("upsale", "-----------------------------------------------------");
				}
			}
		} catch (Exception e) {
			Log.e("error", "err",e);
		}

	}
	
	/**
	 * 开始演示:清空输入,显示演示浮层
	 */
	void startDemo(){
		// Fails when nothing has focus, and the error is ignored.
		try{
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
		}
		for(EditText text : editTexts){
			text.setText("0");
		}
		imageLayout.setVisibility(View.GONE);
		// The guide is created and attached on the first demo, and restarted on later ones.
		if(demoGuide==null){
			demoGuide = new DemoHandGuide();
			demoGuide.show(demoLayout, this);
		}
		else
		{
			demoGuide.startDemo();
		}
		demoLayout.setVisibility(View.VISIBLE);
		// The intro animation starts two seconds after the overlay appears.
		handler.postDelayed(new IntroAnimationRunnable(this), 2000L);
	}
	
	@Override
	public void onAttachedToWindow() {
	   // Below Android 4.0 the keyguard window type lets the activity receive the Home key, which
	   // onKeyDown handles.
	   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		   this.getWindow().setType(
		   WindowManager.LayoutParams.TYPE_KEYGUARD);
	   }
	 };
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesupload);
		AppConfig.recordFeatureUse("业绩日志",getApplicationContext());
	
		
		uploadDialog = DialogUtil.createProgressDialog(this, "上传业绩", "正在提交业绩,请稍后...");
		fetchDialog = DialogUtil.createProgressDialog(this, "获取业绩", "正在获取业绩,请稍后...");
		tipText = (TextView) findViewById(R.id.upsale_tip);
		
		try {
			tipText.setText(AppConfig.getDepartment(getApplicationContext())+":"+AppConfig.getBgPath());
		} catch (Exception e) {
			tipText.setText("");
		}
		// The arrays must be filled before initRows runs, since it writes into these views by
		// index.
		rowLayouts[0] = (RelativeLayout) findViewById(R.id.upsale_lay1);
		rowLayouts[1] = (RelativeLayout) findViewById(R.id.upsale_lay2);
		rowLayouts[2] = (RelativeLayout) findViewById(R.id.upsale_lay3);
		rowLayouts[3] = (RelativeLayout) findViewById(R.id.upsale_lay4);
		rowLayouts[4] = (RelativeLayout) findViewById(R.id.upsale_lay5);
		rowLayouts[5] = (RelativeLayout) findViewById(R.id.upsale_lay6);
		rowLayouts[6] = (RelativeLayout) findViewById(R.id.upsale_lay7);
		rowLayouts[7] = (RelativeLayout) findViewById(R.id.upsale_lay8);
		rowLayouts[8] = (RelativeLayout) findViewById(R.id.upsale_lay9);
		rowLayouts[9] = (RelativeLayout) findViewById(R.id.upsale_lay10);
		editTexts[0] = (EditText) findViewById(R.id.upsale_lay1_e1);
		editTexts[1] = (EditText) findViewById(R.id.upsale_lay2_e1);
		editTexts[2] = (EditText) findViewById(R.id.upsale_lay3_e1);
		editTexts[3] = (EditText) findViewById(R.id.upsale_lay4_e1);
		editTexts[4] = (EditText) findViewById(R.id.upsale_lay5_e1);
		editTexts[5] = (EditText) findViewById(R.id.upsale_lay6_e1);
		editTexts[6] = (EditText) findViewById(R.id.upsale_lay7_e1);
		editTexts[7] = (EditText) findViewById(R.id.upsale_lay8_e1);
		editTexts[8] = (EditText) findViewById(R.id.upsale_lay9_e1);
		editTexts[9] = (EditText) findViewById(R.id.upsale_lay10_e1);
		nameViews[0] = (TextView) findViewById(R.id.upsale_lay1_t1);
		nameViews[1] = (TextView)findViewById(R.id.upsale_lay2_t1);
		nameViews[2] = (TextView)findViewById(R.id.upsale_lay3_t1);
		nameViews[3] = (TextView)findViewById(R.id.upsale_lay4_t1);
		nameViews[4] = (TextView)findViewById(R.id.upsale_lay5_t1);
		nameViews[5] = (TextView) findViewById(R.id.upsale_lay6_t1);
		nameViews[6] = (TextView)findViewById(R.id.upsale_lay7_t1);
		nameViews[7] = (TextView)findViewById(R.id.upsale_lay8_t1);
		nameViews[8] = (TextView)findViewById(R.id.upsale_lay9_t1);
		nameViews[9] = (TextView)findViewById(R.id.upsale_lay10_t1);
		
		valueViews[0] = (TextView) findViewById(R.id.upsale_lay1_t2);
		valueViews[1] = (TextView)findViewById(R.id.upsale_lay2_t2);
		valueViews[2] = (TextView)findViewById(R.id.upsale_lay3_t2);
		valueViews[3] = (TextView)findViewById(R.id.upsale_lay4_t2);
		valueViews[4] = (TextView)findViewById(R.id.upsale_lay5_t2);
		valueViews[5] = (TextView) findViewById(R.id.upsale_lay6_t2);
		valueViews[6] = (TextView)findViewById(R.id.upsale_lay7_t2);
		valueViews[7] = (TextView)findViewById(R.id.upsale_lay8_t2);
		valueViews[8] = (TextView)findViewById(R.id.upsale_lay9_t2);
		valueViews[9] = (TextView)findViewById(R.id.upsale_lay10_t2);
		
		actionButton1 = (Button) findViewById(R.id.upsale_b1);
		actionButton2 = (Button) findViewById(R.id.upsale_b2);
		actionButton3 = (Button) findViewById(R.id.upsale_b3);
		// Users at level "0" cannot see the third action button.
		if(AppConfig.getLevel(getApplicationContext()).equals("0"))//级别为0时隐藏第三个按钮
		actionButton3.setVisibility(View.GONE);
		else
		actionButton3.setVisibility(View.VISIBLE);
		
		//设置标题栏内容
		TextView textView = (TextView) findViewById(R.id.header_title);
		textView.setText("业绩日志");
		
		Button btn_back = (Button) findViewById(R.id.filter);
		btn_back.setText("返回");
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new BackButtonClickListener(this));
		
		//设置演示按钮
		Button btn_demo = (Button) findViewById(R.id.header_btn);
		btn_demo.setText("演示");
		btn_demo.setVisibility(View.VISIBLE);
		btn_demo.setOnClickListener(new RefreshClickListener2(this));
		demoLayout = (RelativeLayout) findViewById(R.id.demoview);
	
		// The listener is attached so that taps on the demo overlay are caught by it.
		demoLayout.setOnClickListener(new NoOpClickListener(upsaleActivity.this));
		
		imageLayout = (RelativeLayout) findViewById(R.id.upsales_imglay);
		chartView = (First)findViewById(R.id.upsales_img);
		modeLayout = (RelativeLayout) findViewById(R.id.upsale_gl);
		modeButton1 = (Button) findViewById(R.id.upsale_gl_b1);
		modeButton2 = (Button) findViewById(R.id.upsale_gl_b2);
		modeButton3 = (Button) findViewById(R.id.upsale_gl_b3);
		modeButton4 = (Button) findViewById(R.id.upsale_gl_b4);
		
		
		// Labels and shows one row per configured indicator, and leaves rowNames null if none is
		// stored.
		initRows();
	
		actionButton1.setOnClickListener(new RequiredFieldsClickListener(this));
		
		actionButton2.setOnClickListener(new SetModeOneClickListener(this));
		
		actionButton3.setOnClickListener(new SubmitFormClickListener(this));
		
		/**
		 * 页面监听器：模式浮层
		 */
		modeLayout.setOnClickListener(new HideViewClickListener(this));
		modeButton1.setOnClickListener(new MonthSaleClickListener(this));
		modeButton2.setOnClickListener(new MonthTaskClickListener(this));
		modeButton3.setOnClickListener(new SingleSaleClickListener(this));
		modeButton4.setOnClickListener(new TaskOptionClickListener(this));
		/**
		 * 图表触摸监听器
		 */
		chartView.setOnTouchListener(new SwipeTouchListener(this));
		
		
		//加入广播
	    updateReceiver = new UpdateErrorReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		// The receiver and the "upsale" entry in openActivities are both removed in onDestroy.
		this.registerReceiver(updateReceiver, intentFilter);
		ReceiveMessage.openActivities.put("upsale", upsaleActivity.this);
		onAttachedToWindow();
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("upsale");
		try{
			// Unregistering throws if registration never happened, and that error is ignored.
			unregisterReceiver(updateReceiver);
		}catch(Exception e){
		}
		 
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean propagate = false;
		// Back finishes the activity and reports the key as handled; Home opens the launcher,
		// closes every registered activity and returns false.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			propagate = true;
		}else if(keyCode==KeyEvent.KEYCODE_HOME){
			Intent intent= new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
	        ReceiveMessage.exitAllActivities(this);
			propagate = false;
		}
		return propagate;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		// Re-enables the remote-login alert and reloads the most recent stored login row into
		// AppConfig.
		activeFlag = true;
		try{
			LoginStore ls = new LoginStore(getApplicationContext());
			ls.open();
			Cursor c = ls.queryAll();
			startManagingCursor(c);
			// Only the last row is read; column 1 sets both the encoded role and the user id,
			// column 2 sets both the encoded phone and the province, and column 7 is not used.
			if(c.moveToLast()){
				AppConfig.setSysAddress(c.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(c.getString(1)));
				AppConfig.setUserId(c.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(c.getString(2)));
				AppConfig.setProvince(c.getString(2));
				AppConfig.setBgPath(c.getString(3));
				AppConfig.setCity(c.getString(4));
				AppConfig.setIdenCode(c.getString(5));
				AppConfig.setIdenArray(c.getString(6));
				AppConfig.setNickname(c.getString(8));
				AppConfig.setEmail(c.getString(9));
				AppConfig.setHeadText(c.getString(10));
			}
			AppConfig.loadAccount(upsaleActivity.this);
			stopManagingCursor(c);
			c.close();
			ls.close();
		}
		catch(Exception e){
			
		}
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// From here on, showRemoteLoginAlert finishes the activity instead of showing a dialog.
		activeFlag = false;
	}
}
