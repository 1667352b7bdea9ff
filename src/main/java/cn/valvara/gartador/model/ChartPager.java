/*
 * Loads sales and plan figures through background threads, splits the current group of entries
 * into pages of six, and draws each page as a chart on the First view. Entries are strings of the
 * form label-sales-plan. loadGroupPage or loadPage copies a page into tableList, computing the
 * group's ranges first when needed. drawChart then scales the vertical axis from those ranges.
 * groupList, pagerList and periods must be set before paging or drawing, and showNextPage reads
 * the totalIndex left by the last fillPage to decide whether to advance the page or switch to the
 * next period.
 */
package cn.valvara.gartador.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

//图表分页
public final class ChartPager {
	/**
	 * Receives the swipe listener and every updateChart/showChart call.
	 */
	First progress;
	RelativeLayout chartContainer;
	Context context;
	Handler handler;
	/**
	 * Shown before each background thread starts; failures to show are ignored.
	 */
	ProgressDialog progressDialog;//加载视图
	/**
	 * Passed unchanged to every chart draw call.
	 */
	int chartWidth;
	int chartHeight;
	//控制动画
	boolean animating = false;
	//当前数据组索引
	int monthGroupIndex = -1;
	//全部数据的最大值
	int maxValue = -1;
	//全部数据的最小值
	int minValue = -1;
	//业绩最大值
	int maxSales = -1;
	//业绩最小值
	int minSales = -1;
	private int SLIDE_COUNTER = 0;
	//当前显示页
	int pageView = 1;
	//当前数据组的全部数据，用于控制左右滑动
	ArrayList pagerList;
	//数据期数
	String[] periods;
	/**
	 * After fillPage, beginIndex holds the page's first index and totalIndex holds one past the
	 * last entry copied; showNextPage compares totalIndex to pagerList.size().
	 */
	String number;
	String deparatname;
	int beginIndex;
	int totalIndex;
	//图表处于的类型
	int periodType = -1;
	//当前页的数据
	ArrayList tableList;
	//各数据组
	ArrayList groupList;
	/**
	 * Starts true and is set true again at the end of every drawChart call.
	 */
	boolean loaded = true;
	String personName;
	/**
	 * Attaches a SwipeTouchListener bound to this pager, so touch handling on the view can reach
	 * this instance.
	 */
	public ChartPager(First view,RelativeLayout lineChart,Context context,Handler handler,ProgressDialog dialog,int width,int height){
		this.progress=view;
		this.chartContainer=lineChart;
		this.context=context;
		this.handler=handler;
		this.progressDialog=dialog;
		this.chartWidth=width;
		this.chartHeight=height;
		this.progress.setOnTouchListener(new SwipeTouchListener(this));
	}
	
	//DATE1晚于DATE2时返回1，否则返回-1
	public static int compareDates(String DATE1, String DATE2) {  
        // Both strings are parsed as yyyy-MM-dd. Only a strictly later DATE1 gives 1, so equal
        // dates, an earlier DATE1 and any parse failure all give -1; "2013-11-2" against
        // "2013-11-1" gives 1.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);  
        try {  
            Date dt1 = df.parse(DATE1);  
            Date dt2 = df.parse(DATE2);  
            if (dt1.getTime() > dt2.getTime()) {  
            	return 1;
            }
        } catch (Exception exception) {  
        }
        return -1;
    } 
	
	//解析失败时原样返回
	public static String formatDay(String day){
		// On success this returns the parsed day of month followed by "日-", so "2013-11-05" gives
		// "5日-". On failure it logs the exception and returns the input unchanged.
		try {
			SimpleDateFormat format=new SimpleDateFormat("yyyy-mm-dd",Locale.CHINA);
			Date dt=format.parse(day);
			return dt.getDate()+"日-";
		} catch (Exception e) {
			Log.e("error", "e",e);
		}
		return day;
	}
	
	//切换到指定数据组并取出指定页的数据
	ArrayList loadGroupPage(int page,int group){
		// Replaces pagerList's contents with the chosen group, so groupList must hold Collections
		// and pagerList must already exist.
		pagerList.clear();
		pagerList.addAll((Collection)groupList.get(group));
		// -1 marks an unset bound. The range is recomputed when any bound is unset or the group
		// changed, so paging within one group reuses it.
		if(maxSales==-1||minSales==-1||maxValue==-1||minValue==-1||monthGroupIndex!=group){
			monthGroupIndex=group;
			computeRange();
		}
		return fillPage(page);
	}
	
	//取出当前数据组指定页的数据
	ArrayList loadPage(int page){
		// Keeps the current group and recomputes only after a reset method has cleared a bound.
		if(maxSales==-1||minSales==-1||maxValue==-1||minValue==-1){
			computeRange();
		}
		return fillPage(page);
	}
	
	//统计当前数据组的最大值和最小值
	private void computeRange(){
		// All four bounds restart at -1 so that the first number seen sets them. maxSales/minSales
		// track only the sales column, while maxValue/minValue span both columns. For "3-12-20"
		// and "4-8-" this gives sales 8..12 and values 0..20, because an empty field counts as 0
		// and forces the minimum to 0.
		maxSales=-1;
		minSales=-1;
		maxValue=-1;
		minValue=-1;
		for(int index=0;index<pagerList.size();index++){
			// The -1 limit keeps trailing empty fields, so "4-8-" yields three items and its empty
			// plan is seen. Entries with a single field are skipped entirely.
			String[] items=((String)pagerList.get(index)).split("-",-1);
			if(items.length>1){
				if(items[1].length()>0){
					int value=Integer.parseInt(items[1]);
					if(value>maxSales||maxSales==-1)
						maxSales=value;
					if(value<minSales||minSales==-1)
						minSales=value;
					if(value>maxValue||maxValue==-1)
						maxValue=value;
					if(value<minValue||minValue==-1)
						minValue=value;
				}else{
					// An empty sales field acts as 0: both minimums drop to 0, and a maximum is
					// raised to 0 only if still unset.
					if(maxSales==-1)
						maxSales=0;
					minSales=0;
					if(maxValue==-1)
						maxValue=0;
					minValue=0;
				}
				if(items.length>2){
					if(items[2].length()>0){
						int value=Integer.parseInt(items[2]);
						if(value>maxValue||maxValue==-1)
							maxValue=value;
						if(value<minValue||minValue==-1)
							minValue=value;
					}else{
						if(maxValue==-1)
							maxValue=0;
						minValue=0;
					}
				}else{
					if(maxValue==-1)
						maxValue=0;
					minValue=0;
				}
			}
		}
		Log.d("sales", "fmax:"+maxValue);
		Log.d("sales", "fmin:"+minValue);
		Log.d("sales", "tmax:"+maxSales);
		Log.d("sales", "tmin:"+minSales);
	}
	
	//每页6条数据
	private ArrayList fillPage(int page){
		// Pages start at 1. Page 3 of a 15-entry group sets beginIndex 12 and totalIndex 18,
		// copies entries 12 to 14, then leaves totalIndex 15 and beginIndex 12.
		totalIndex=page*6;
		beginIndex=(page-1)*6;
		// The same list object is reused and returned, so a list from an earlier call is cleared
		// and refilled by the next one.
		if(tableList!=null)
			tableList.clear();
		else
			tableList=new ArrayList();
		while(beginIndex<totalIndex&&beginIndex<pagerList.size()){
			tableList.add((String)pagerList.get(beginIndex));
			beginIndex++;
		}
		// A short last page leaves totalIndex equal to pagerList.size(), which tells showNextPage
		// that this group has no more pages.
		totalIndex=beginIndex;
		beginIndex=(page-1)*6;
		return tableList;
	}
	
	/**
	 * Each reset clears one bound so the next loadPage recomputes the whole range.
	 */
	void resetMaxSales(){
		maxSales=-1;
	}
	
	void resetMinSales(){
		minSales=-1;
	}
	
	void resetMaxValue(){
		maxValue=-1;
	}
	
	void resetMinValue(){
		minValue=-1;
	}
	
	//绘制图表：第一列为业绩，第二列为计划
	void drawChart(ArrayList list,String title,String label){
		// Parses entries the same way as computeRange: items[0] becomes the x label, and missing
		// or empty sales and plan fields become "0". Each value list and its points list get
		// identical strings.
		ArrayList yLabels=new ArrayList();
		ArrayList xLabels=new ArrayList();
		ArrayList salesValues=new ArrayList();
		ArrayList planValues=new ArrayList();
		ArrayList salesPoints=new ArrayList();
		ArrayList planPoints=new ArrayList();
		for(int index=0;index<list.size();index++){
			String[] items=((String)list.get(index)).split("-",-1);
			if(items.length>1){
				xLabels.add(items[0]);
				if(items[1].length()>0){
					int value=Integer.parseInt(items[1]);
					salesValues.add(value+"");
					salesPoints.add(value+"");
				}else{
					salesValues.add("0");
					salesPoints.add("0");
				}
				if(items.length>2){
					if(items[2].length()>0){
						int value=Integer.parseInt(items[2]);
						planValues.add(value+"");
						planPoints.add(value+"");
					}else{
						planValues.add("0");
						planPoints.add("0");
					}
				}else{
					planValues.add("0");
					planPoints.add("0");
				}
			}
		}
		// maxValue stays -1 only when no entry with two or more fields was seen, and then a
		// NoRecordToast is posted instead of a chart. Ranges cover the whole group, so every page
		// shares one scale.
		if(maxValue>=0){
			// unit is maxValue/8 rounded up, with a zero step bumped to 1. Max 90 gives 11.25 and
			// unit 12; max 80 gives exactly 10; max 0 gives 1.
			double step=maxValue/8.0;
			int unit;
			if(step-(int)step>0||step==0)
				unit=(int)step+1;
			else
				unit=(int)step;
			//纵轴刻度
			for(int index=0;index<8;index++)
				yLabels.add(unit*index+"");
			// The caption shows the group's sales maximum and minimum, not the page's.
			String note="说明:黑色为业绩,白色为计划.###"+label+"最高:"+maxSales+",最低:"+minSales;
			// A visible container is updated in place. Otherwise the chart is shown and a
			// ChartDrawTask is queued on the handler to run after this call returns.
			if(chartContainer.isShown()){
				progress.updateChart(chartWidth,chartHeight,yLabels,xLabels,salesValues,planValues,salesPoints,planPoints,title,note,"",unit);
			}else{
				progress.showChart(chartWidth,chartHeight,yLabels,xLabels,salesValues,planValues,salesPoints,planPoints,title,note,"",unit);
				handler.post(new ChartDrawTask(this));
			}
		}else{
			handler.post(new NoRecordToast(this));
		}
		loaded=true;
	}
	
	public final void showNextPage()
	{
		// Advances a page while the group has entries beyond totalIndex. Once the group is
		// exhausted and periodType is a valid index with a following period, it moves to the next
		// period and restarts at page 1. With 15 entries and totalIndex 12, pageView increases;
		// with totalIndex 15, periodType 0 and three periods, periodType becomes 1.
		animating=false;
		Log.d("sales", "sptype:"+periodType);
		// periods must be set, which happens in loadChartData and loadSampleData.
		if (totalIndex < pagerList.size() ||  (periodType >= 0 && periodType < periods.length -1))
		{
			if (periodType != -1 && totalIndex >= pagerList.size() ){
				pageView=1;
				periodType ++;
				Toast.makeText(context,"更换到"+periods[periodType]+"图表",Toast.LENGTH_SHORT).show();
			}
			else
				pageView ++;
			
			//页面滑动动画
			progress.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
			
			//延迟刷新图表
			handler.postDelayed(new ChartRefreshTask(this), 300);
		}
		else
		{
			Toast.makeText(context,"已经是最后一幅图",Toast.LENGTH_SHORT).show();
		}
	}
	
	//按标题请求对应的图表数据
	public final void loadChartData(String text,String userId,String token,String company){
		SLIDE_COUNTER = 0;
		// The "achi" preference is split on "%%": part 0 is a comma list, part 1 holds the
		// comma-separated periods, and part 2 is sent as the count for ranking titles. An empty or
		// single-part value makes index 1 throw ArrayIndexOutOfBoundsException.
		String planCounts=context.getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "");
		String counts=planCounts.split("%%")[1];
		periods=counts.split(",");
		// The title picks the remote method and flag. Titles for one department or person send
		// company and the period count; ranking titles send part 2 instead. Titles that match
		// nothing start no request.
		if(text.equals("今日该部门个人计划")){
			startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), company, "GetDepartSingleTasks", "singletask", periods.length+"");
		}else if(text.equals("今日该部门个人业绩")){
			startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), company, "GetDepartSingleSales", "singlesale", periods.length+"");
		}else if(text.equals("本月该部门个人排名")){
			startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), company, "GetDepartMonthSales", "monthsinglesale", planCounts.split("%%")[2]);
		}else if(text.equals("本月全公司个人排名")){
			// Adds a trailing comma to the part 0 list when it lacks one before sending it.
			if(planCounts.split("%%")[0].endsWith(","))
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0], "GetAllDepartMonthSales", "monthsinglesale", planCounts.split("%%")[2]);
			else
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0]+",", "GetAllDepartMonthSales", "monthsinglesale",  planCounts.split("%%")[2]);

		}else if(text.equals("今日各部门业绩排名")){
			if(planCounts.split("%%")[0].endsWith(","))
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0], "GetDepartDaySales", "departdaysale", planCounts.split("%%")[2]);
			else
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0]+",", "GetDepartDaySales", "departdaysale", planCounts.split("%%")[2]);
			
		}else if(text.equals("本月各部门业绩排名")){
			if(planCounts.split("%%")[0].endsWith(","))
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0], "GetDepartAllSales", "departmonthsale", planCounts.split("%%")[2]);
			else
				startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), planCounts.split("%%")[0]+",", "GetDepartAllSales", "departmonthsale", planCounts.split("%%")[2]);
			
		}else if(text.equals("本月该部门业绩趋势")){
			startRequest(AppConfig.getUserId(), AppConfig.getBgPath(), company, "GetDepartSales", "departdaysale", periods.length+"");
		}else if(text.equals("查看个人")){
			// Only this branch sends the caller's userId and token instead of the stored AppConfig
			// values.
			startRequest(userId, token, company, "GetMonthSingleSales", "singlesale", periods.length+"");

		}
	}
	
	/**
	 * Formats the current date as four-digit year, dash, two-digit month, then 月, using the
	 * default locale.
	 */
	public static String currentMonthLabel() {
		return new SimpleDateFormat("yyyy-MM月")
				.format(new Date());
		
	}
	
	/**
	 * Any exception from showing the dialog is ignored so the request still starts. The thread
	 * receives flag before method, the reverse of this method's parameter order.
	 */
	private void startRequest(String userId,String token,String other,String method,String flag,String counts){
		try {
			progressDialog.show();
		} catch (Exception e) {
		} 
		new SalesRequestThread(this,userId,token,other,flag,method,counts).start();
		
	}
	
	public final void loadSampleData(){
		SLIDE_COUNTER = 0;
		String rowstring;
		String planCounts=context.getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "");
		String counts=planCounts.split("%%")[1];
		periods=counts.split(",");
		
		// A fixed response string is chosen by period count from 1 to 10; any other count leaves
		// rowstring null, which is still passed to the thread.
		switch(periods.length){
		case 1:
			rowstring="OK|2013-11-1~~7$$2013-11-2~~46$$2013-11-3~~24$$2013-11-4~~66$$2013-11-5~~73$$2013-11-6~~56$$2013-11-7~~79$$2013-11-8~~75$$2013-11-9~~50$$2013-11-10~~40$$"+
					"2013-11-11~~14$$2013-11-12~~50$$2013-11-13~~9$$2013-11-14~~19$$2013-11-15~~22$$"+
					"|2013-11-1~~7$$2013-11-2~~46$$2013-11-3~~24$$2013-11-4~~66$$2013-11-5~~73$$2013-11-6~~56$$2013-11-7~~79$$2013-11-8~~75$$2013-11-9~~50$$2013-11-10~~40$$"+
					"2013-11-11~~14$$2013-11-12~~50$$2013-11-13~~9$$2013-11-14~~19$$2013-11-15~~44$$";
			break;
		case 2:
			rowstring="OK|2013-11-1~~7,23$$2013-11-2~~46,56$$2013-11-3~~24,33$$2013-11-4~~66,54$$2013-11-5~~73,56$$2013-11-6~~56,9$$2013-11-7~~79,45$$" +
					"2013-11-8~~75,33$$2013-11-9~~50,45$$2013-11-10~~40,47$$2013-11-11~~14,67$$2013-11-12~~50,88$$" +
					"2013-11-13~~9,32$$2013-11-14~~19,45$$2013-11-15~~22,54$$" +
					"|2013-11-1~~7,43$$2013-11-2~~46,44$$2013-11-3~~24,90$$2013-11-4~~66,12$$2013-11-5~~73,67$$2013-11-6~~56,66$$2013-11-7~~79,88$$" +
					"2013-11-8~~75,55$$2013-11-9~~50,67$$2013-11-10~~40,68$$2013-11-11~~14,87$$2013-11-12~~50,33$$2013-11-13~~9,56$$" +
					"2013-11-14~~19,33$$2013-11-15~~44,51$$";
			break;
		case 3:
			rowstring="OK|2013-11-1~~7,23,4$$2013-11-2~~46,56,7$$2013-11-3~~24,33,11$$2013-11-4~~66,54,23$$2013-11-5~~73,56,12$$2013-11-6~~56,9,16$$2013-11-7~~79,45,19$$" +
					"2013-11-8~~75,33,27$$2013-11-9~~50,45,31$$2013-11-10~~40,47,22$$2013-11-11~~14,67,43$$2013-11-12~~50,88,44$$" +
					"2013-11-13~~9,32,32$$2013-11-14~~19,45,41$$2013-11-15~~22,54,15$$" +
					"|2013-11-1~~7,43,18$$2013-11-2~~46,44,19$$2013-11-3~~24,90,23$$2013-11-4~~66,12,22$$2013-11-5~~73,67,18$$2013-11-6~~56,66,12$$2013-11-7~~79,88,17$$" +
					"2013-11-8~~75,55,14$$2013-11-9~~50,67,22$$2013-11-10~~40,68,29$$2013-11-11~~14,87,21$$2013-11-12~~50,33,15$$2013-11-13~~9,56,20$$" +
					"2013-11-14~~19,33,14$$2013-11-15~~44,51,17$$";
			break;
		case 4:
			rowstring="OK|2013-11-1~~7,23,4,12$$2013-11-2~~46,56,7,33$$2013-11-3~~24,33,11,55$$2013-11-4~~66,54,23,33$$2013-11-5~~73,56,12,23$$2013-11-6~~56,9,16,25$$2013-11-7~~79,45,19,10$$" +
					"2013-11-8~~75,33,27,17$$2013-11-9~~50,45,31,18$$2013-11-10~~40,47,22,32$$2013-11-11~~14,67,43,21$$2013-11-12~~50,88,44,14$$" +
					"2013-11-13~~9,32,32,6$$2013-11-14~~19,45,41,18$$2013-11-15~~22,54,15,17$$" +
					"|2013-11-1~~7,43,18,24$$2013-11-2~~46,44,19,28$$2013-11-3~~24,90,23,23$$2013-11-4~~66,12,22,19$$2013-11-5~~73,67,18,14$$2013-11-6~~56,66,12,25$$2013-11-7~~79,88,17,26$$" +
					"2013-11-8~~75,55,14,34$$2013-11-9~~50,67,22,33$$2013-11-10~~40,68,29,36$$2013-11-11~~14,87,21,28$$2013-11-12~~50,33,15,17$$2013-11-13~~9,56,20,26$$" +
					"2013-11-14~~19,33,14,19$$2013-11-15~~44,51,17,20$$";
			break;
		case 5:
			rowstring="OK|2013-11-1~~7,23,4,12,17$$2013-11-2~~46,56,7,33,16$$2013-11-3~~24,33,8,11,55$$2013-11-4~~66,15,54,23,33$$2013-11-5~~73,56,12,19,23$$2013-11-6~~56,9,16,11,25$$2013-11-7~~79,45,16,19,10$$" +
					"2013-11-8~~75,33,14,27,17$$2013-11-9~~50,45,13,31,18$$2013-11-10~~40,47,13,22,32$$2013-11-11~~14,19,67,43,21$$2013-11-12~~50,88,27,44,14$$" +
					"2013-11-13~~9,32,32,29,6$$2013-11-14~~19,12,45,41,18$$2013-11-15~~22,54,33,15,17$$" +
					"|2013-11-1~~7,43,38,18,24$$2013-11-2~~46,47,44,19,28$$2013-11-3~~24,90,23,15,23$$2013-11-4~~66,12,22,25,19$$2013-11-5~~73,14,67,18,14$$2013-11-6~~56,35,66,12,25$$" +
					"2013-11-7~~79,88,34,17,26$$2013-11-8~~75,55,23,14,34$$2013-11-9~~50,67,23,22,33$$2013-11-10~~40,68,29,24,36$$2013-11-11~~14,87,43,21,28$$2013-11-12~~50,33,44,15,17$$" +
					"2013-11-13~~9,56,35,20,26$$2013-11-14~~19,33,33,14,19$$2013-11-15~~44,51,34,17,20$$";
			break ;
		case 6:
			rowstring="OK|2013-11-1~~7,23,4,13,12,17$$2013-11-2~~46,56,14,7,33,16$$2013-11-3~~24,33,22,11,12,55$$2013-11-4~~66,54,24,23,33,34$$2013-11-5~~73,56,13,12,19,23$$2013-11-6~~56,9,16,19,11,25$$" +
					"2013-11-7~~79,45,14,16,19,10$$2013-11-8~~75,15,33,14,27,17$$2013-11-9~~50,45,13,14,31,18$$2013-11-10~~40,47,13,43,22,32$$2013-11-11~~14,19,34,67,43,21$$2013-11-12~~50,23,88,27,44,14$$" +
					"2013-11-13~~9,32,32,29,6,13$$2013-11-14~~19,12,16,45,41,18$$2013-11-15~~22,54,23,33,15,17$$" +
					"|2013-11-1~~7,43,38,23,33,18$$2013-11-2~~46,47,44,17,19,28$$2013-11-3~~24,8,90,23,15,23$$2013-11-4~~66,12,22,25,15,19$$2013-11-5~~73,14,67,23,18,14$$2013-11-6~~56,35,66,18,12,25$$" +
					"2013-11-7~~79,88,34,34,17,26$$2013-11-8~~75,55,23,14,34,26$$2013-11-9~~50,67,23,22,19,33$$2013-11-10~~40,9,68,29,24,36$$2013-11-11~~14,11,87,43,21,28$$2013-11-12~~50,14,23,33,44,15$$" +
					"2013-11-13~~9,8,56,35,20,26$$2013-11-14~~19,33,6,33,14,19$$2013-11-15~~44,41,51,34,17,20$$";
			break ;
		case 7:
			rowstring="OK|2013-11-1~~7,23,4,13,7,12,17$$2013-11-2~~46,4,56,14,7,33,16$$2013-11-3~~24,33,22,12,8,11,55$$2013-11-4~~66,54,8,24,23,33,16$$2013-11-5~~73,56,13,9,12,19,23$$" +
					"2013-11-6~~56,22,9,16,19,11,25$$2013-11-7~~79,81,45,14,16,19,10$$2013-11-8~~75,7,15,33,14,27,17$$2013-11-9~~50,45,6,13,14,31,18$$" +
					"2013-11-10~~40,47,11,13,43,22,32$$2013-11-11~~14,19,34,15,67,43,21$$2013-11-12~~50,9,23,88,27,44,14$$" +
					"2013-11-13~~9,12,32,32,29,6,12$$2013-11-14~~19,4,12,16,45,41,18$$2013-11-15~~22,54,15,23,33,15,17$$" +
					"|2013-11-1~~7,43,12,38,23,33,24$$2013-11-2~~46,47,44,17,8,19,28$$2013-11-3~~24,17,8,90,23,15,23$$2013-11-4~~66,12,23,22,25,15,19$$2013-11-5~~73,23,14,67,23,18,14$$" +
					"2013-11-6~~56,35,33,66,18,12,25$$2013-11-7~~79,12,88,34,34,17,26$$2013-11-8~~75,55,15,23,14,34,26$$2013-11-9~~50,14,67,23,22,19,33$$2013-11-10~~40,9,7,68,29,24,36$$2013-11-11~~14,8,11,87,43,21,28$$" +
					"2013-11-12~~50,14,23,9,33,44,17$$2013-11-13~~9,23,8,56,35,20,26$$2013-11-14~~19,33,6,14,33,14,19$$2013-11-15~~44,12,41,51,34,17,20$$";
			break ;		
		case 8:
			rowstring="OK|2013-11-1~~7,23,4,16,13,7,12,17$$2013-11-2~~46,23,4,56,14,7,33,16$$2013-11-3~~24,33,31,22,12,8,11,55$$2013-11-4~~66,8,54,8,24,23,33,34$$2013-11-5~~73,56,34,13,9,12,19,23$$" +
					"2013-11-6~~56,23,22,9,16,19,11,25$$2013-11-7~~79,81,45,14,16,65,19,10$$2013-11-8~~75,7,15,33,14,76,27,17$$" +
					"2013-11-9~~50,45,6,13,18,14,31,18$$2013-11-10~~40,47,16,11,13,43,22,32$$2013-11-11~~14,19,34,15,8,67,43,21$$" +
					"2013-11-12~~50,9,23,33,88,27,44,14$$2013-11-13~~9,12,32,23,32,29,6,34$$2013-11-14~~19,4,13,12,16,45,41,18$$2013-11-15~~22,54,43,15,23,33,15,17$$" +
					"|2013-11-1~~7,12,43,12,38,23,33,18,24$$2013-11-2~~46,19,47,44,17,8,19,28$$2013-11-3~~24,17,12,8,90,23,15,23$$2013-11-4~~66,12,12,23,22,25,15,19$$2013-11-5~~73,32,23,14,67,23,18,14$$" +
					"2013-11-6~~56,35,33,66,76,18,12,25$$2013-11-7~~79,35,12,88,34,34,17,26$$2013-11-8~~75,22,55,15,23,14,34,26$$2013-11-9~~50,13,14,67,23,22,19,33$$" +
					"2013-11-10~~40,13,9,7,68,29,24,36$$2013-11-11~~14,8,43,11,87,43,21,28$$2013-11-12~~50,14,19,23,9,33,44,17$$" +
					"2013-11-13~~9,23,8,13,56,35,20,26$$2013-11-14~~19,33,6,14,32,33,14,19$$2013-11-15~~44,12,17,41,51,34,17,20$$";
			break ;
		case 9:
			rowstring="OK|2013-11-1~~7,23,4,16,13,7,12,17,0$$2013-11-2~~46,23,4,56,14,7,33,16,0$$2013-11-3~~24,33,31,22,12,8,,11,55,0$$2013-11-4~~66,8,54,8,24,23,33,0$$2013-11-5~~73,56,34,13,9,12,19,23,0$$2013-11-6~~56,23,22,9,16,19,11,25,0$$2013-11-7~~79,81,45,14,16,65,19,10,0$$" +
					"2013-11-8~~75,7,15,33,14,76,27,17,0$$2013-11-9~~50,45,6,13,18,14,31,18,0$$2013-11-10~~40,47,16,11,13,43,22,32,0$$2013-11-11~~14,19,34,15,8,67,43,21,0$$2013-11-12~~50,9,23,33,88,27,44,14,0$$2013-11-13~~9,12,32,23,32,29,6,0$$" +
					"2013-11-14~~19,4,13,12,16,45,41,18,0$$2013-11-15~~22,54,43,15,23,33,15,17,0$$|2013-11-1~~7,12,43,12,38,23,33,18,24,0$$2013-11-2~~46,19,47,44,17,8,19,28,0$$2013-11-3~~24,17,12,8,90,23,15,23,0$$" +
					"2013-11-4~~66,12,12,23,22,25,15,19,0$$2013-11-5~~73,32,23,14,67,23,18,14,0$$2013-11-6~~56,35,33,66,76,18,12,25,0$$2013-11-7~~79,35,12,88,34,34,17,26,0$$" +
					"2013-11-8~~75,22,55,15,23,14,34,26,0$$2013-11-9~~50,13,14,67,23,22,19,33,0$$2013-11-10~~40,13,9,7,68,29,24,36,0$$2013-11-11~~14,8,43,11,87,43,21,28,0$$" +
					"2013-11-12~~50,14,19,23,9,33,44,15,17,0$$2013-11-13~~9,23,8,13,56,35,20,26,0$$2013-11-14~~19,33,6,14,32,33,14,19,0$$2013-11-15~~44,12,17,41,51,34,17,20,0$$";
			break ;	
		case 10:
			rowstring="OK|2013-11-1~~7,23,4,16,13,7,12,17,0,0$$2013-11-2~~46,23,4,56,14,7,33,16,0,0$$2013-11-3~~24,33,31,22,12,8,,11,55,0,0$$2013-11-4~~66,8,54,8,24,23,33,0,0$$2013-11-5~~73,56,34,13,9,12,19,23,0$$2013-11-6~~56,23,22,9,16,19,11,25,0,0$$2013-11-7~~79,81,45,14,16,65,19,10,0,0$$" +
					"2013-11-8~~75,7,15,33,14,76,27,17,0,0$$2013-11-9~~50,45,6,13,18,14,31,18,0,0$$2013-11-10~~40,47,16,11,13,43,22,32,0,0$$2013-11-11~~14,19,34,15,8,67,43,21,0,0$$2013-11-12~~50,9,23,33,88,27,44,14,0,0$$2013-11-13~~9,12,32,23,32,29,6,0,0$$" +
					"2013-11-14~~19,4,13,12,16,45,41,18,0,0$$2013-11-15~~22,54,43,15,23,33,15,17,0,0$$|2013-11-1~~7,12,43,12,38,23,33,18,24,0,0$$2013-11-2~~46,19,47,44,17,8,19,28,0,0$$2013-11-3~~24,17,12,8,90,23,15,23,0,0$$" +
					"2013-11-4~~66,12,12,23,22,25,15,19,0,0$$2013-11-5~~73,32,23,14,67,23,18,14,0,0$$2013-11-6~~56,35,33,66,76,18,12,25,0,0$$2013-11-7~~79,35,12,88,34,34,17,26,0,0$$" +
					"2013-11-8~~75,22,55,15,23,14,34,26,0,0$$2013-11-9~~50,13,14,67,23,22,19,33,0,0$$2013-11-10~~40,13,9,7,68,29,24,36,0,0$$2013-11-11~~14,8,43,11,87,43,21,28,0,0$$" +
					"2013-11-12~~50,14,19,23,9,33,44,15,17,0,0$$2013-11-13~~9,23,8,13,56,35,20,26,0,0$$2013-11-14~~19,33,6,14,32,33,14,19,0,0$$2013-11-15~~44,12,17,41,51,34,17,20,0,0$$";
			break ;		
		default:
			rowstring=null ;
			break ;
		}
		String periodCount=periods.length+"";
		try {
			progressDialog.show();
		} catch (Exception e) {
		} 
		// Uses the same method name and flag as the 查看个人 branch of loadChartData, plus fixed name
		// and department strings.
		new SalesQueryThread(this,rowstring,"GetMonthSingleSales","singlesale",periodCount,"张三","管理层").start();
	}
}
