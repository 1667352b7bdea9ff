/*
 * Runs a scripted demo screen; only the "sales" type sets a layout and starts the script. onCreate
 * reads the achievement item labels from the per-user preferences, centres a red hint label and
 * posts DemoIntroStep1 after two seconds. Static helpers take the activity and move the hint,
 * relabel the four menu buttons, open the team popup or advance the welcome page. loadDemoData
 * picks a canned data string by item count, fills achiMap and memberList, then posts the display
 * runnables. The sales views, buttons and welcome images are only assigned in the "sales" branch,
 * so helpers that touch them require that type.
 */
package cn.valvara.gartador.welcome;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.ViewUtils;
import cn.valvara.gartador.model.First;
import cn.valvara.gartador.model.ChartPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DemoActivity extends Activity {

	int screenWidth, screenHeight;
	Handler handler = new Handler();
	TextView hintText;
	RelativeLayout demoDialog;
	SalesListAdapter adapter;
	View teamView;
	/**
	 * Set in onCreate to a tenth of half the screen; for example, a width of 1080 gives stepX 54.
	 */
	int stepX, stepY;
	private String type;
	/**
	 * Twenty department drawables, indices 0 to 19.
	 */
	int[] departIcons = { R.drawable.depart1, R.drawable.depart2,
			R.drawable.depart3, R.drawable.depart4, R.drawable.depart5,
			R.drawable.depart6, R.drawable.depart7, R.drawable.depart8,
			R.drawable.depart9, R.drawable.depart10, R.drawable.depart11,
			R.drawable.depart12, R.drawable.depart13, R.drawable.depart14,
			R.drawable.depart15, R.drawable.depart16, R.drawable.depart17,
			R.drawable.depart18, R.drawable.depart19, R.drawable.depart20 };

	/**
	 * Fifty member drawables, m000 to m049, indices 0 to 49.
	 */
	int[] memberIcons = { R.drawable.m000, R.drawable.m001, R.drawable.m002,
			R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006,
			R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010,
			R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014,
			R.drawable.m015, R.drawable.m016, R.drawable.m017, R.drawable.m018,
			R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026,
			R.drawable.m027, R.drawable.m028, R.drawable.m029, R.drawable.m030,
			R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034,
			R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038,
			R.drawable.m039, R.drawable.m040, R.drawable.m041, R.drawable.m042,
			R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };
	TextView demoDialogTitle;
	/**
	 * Two rows of four labels; showMenuItems copies row 0 or row 1 onto glButton1 to glButton4.
	 */
	String[][] menuItems = {
			{ "今日该部门个人计划", "今日该部门个人业绩", "本月该部门个人排名", "本月全公司个人排名" },
			{ "今日各部门业绩排名", "本月各部门业绩排名", "本月该部门业绩趋势", "取消" } };
	FrameLayout demoDialogLayout;
	RelativeLayout popLayout;
	/**
	 * Current welcome page, passed to selectWelcomeImage and incremented by nextPage.
	 */
	int page = 0;

	public static Bitmap loadBitmap(String filePath) {
		return ReceiveMessage.decodeBitmap(ReceiveMessage.readFileBytes(new File(filePath)));
	}

	static void moveHint(DemoActivity activity, float fromX, float toX,
			float fromY, float toY, int duration) {
		// TranslateAnimation offsets are relative to the view's laid-out position. setFillAfter
		// keeps the hint at the end point after the animation finishes.
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		activity.hintText.startAnimation(animation);
		activity.hintText.setVisibility(View.VISIBLE);
	}

	static void showMenuItems(DemoActivity activity, int index) {
		// Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		String[] texts = activity.menuItems[index];
		activity.glButton1.setText(texts[0]);
		activity.glButton2.setText(texts[1]);
		activity.glButton3.setText(texts[2]);
		activity.glButton4.setText(texts[3]);
	}

	static void applyWelcomeImage(DemoActivity activity, int index) {
		// Gives callers outside this class access to the private selectWelcomeImage.
		activity.selectWelcomeImage(index);
	}

	static void showTeamDialog(DemoActivity activity) {
		ViewGroup.LayoutParams layoutParams = activity.popLayout.getLayoutParams();
		// The popup takes half the screen height and the full width; for example, a 1080×1920
		// screen gives 1080×960.
		layoutParams.height = (int) (activity.screenHeight * 0.5);
		layoutParams.width = activity.screenWidth;
		activity.popLayout.setLayoutParams(layoutParams);
		activity.demoDialogTitle.setText("选择团队");
		// A new teamlist view is inflated on each call and added to demoDialogLayout before the
		// dialog is shown.
		activity.teamView = LayoutInflater.from(activity).inflate(R.layout.teamlist, null);
		GridView teamGrid = (GridView) activity.teamView.findViewById(R.id.team_list);
		activity.teamNames = new String[] { "管理层", "销售部" };
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.teamView.measure((int) (width * 0.7), (int) (height * 0.9));
		teamGrid.setAdapter(new TeamListAdapter(activity));
		activity.demoDialogLayout.addView(activity.teamView);
		activity.demoDialog.setVisibility(View.VISIBLE);
	}

	static void nextPage(DemoActivity activity) {
		// Page is incremented before the image is selected, so from page 0 the backgrounds switch
		// to the page-1 pair. The slide-in runnable runs 300 ms after the push-out animation is
		// set.
		activity.page++;
		activity.salesGlBg.setAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.push_left_out));
		activity.selectWelcomeImage(activity.page);
		activity.handler.postDelayed(new SlideInAnimStart(activity), 300L);
	}

	// Fills the demo data matching the number of achievement items, or closes the demo if none fits.
	static void loadDemoData(DemoActivity activity) {
		String data;
		// Each case from 1 to 10 supplies, for every record, as many comma-separated values as
		// there are achievement items. Any other count, including 0, leaves data null and ends in
		// finish().
		switch (activity.achiItems.length) {
		case 1:
			data = "OK|管理层|13800000001~~108$$13800000002~~218$$13800000003~~176$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 2:
			data = "OK|管理层|13800000001~~108,38$$13800000002~~218,48$$13800000003~~176,71$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 3:
			data = "OK|管理层|13800000001~~108,38,34$$13800000002~~218,48,56$$13800000003~~176,71,22$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 4:
			data = "OK|管理层|13800000001~~108,38,34,12$$13800000002~~218,48,56,23$$13800000003~~176,22,67,80$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 5:
			data = "OK|管理层|13800000001~~108,38,34,12,33$$13800000002~~218,48,45,77,90$$13800000003~~176,71,44,56,65$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 6:
			data = "OK|管理层|13800000001~~108,38,34,45,66,21$$13800000002~~218,48,56,34,44,56$$13800000003~~176,71,22,44,23,43$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 7:
			data = "OK|管理层|13800000001~~108,38,34,22,45,67,43$$13800000002~~218,48,56,45,66,43,55$$13800000003~~176,71,22,34,44,54,66$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 8:
			data = "OK|管理层|13800000001~~108,12,43,55,78,90,21,88$$13800000002~~218,90,76,34,54,76,99,58$$13800000003~~176,34,76,75,97,32,33,66$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 9:
			data = "OK|管理层|13800000001~~108,38,75,43,67,87,11,32,98$$13800000002~~218,48,88,65,90,92,53,32,15$$13800000003~~176,71,96,91,23,58,97,55,43$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		case 10:
			data = "OK|管理层|13800000001~~108,38,34,87,66,51,92,45,80,81$$13800000002~~218,48,56,87,65,23,18,97,55,64$$13800000003~~176,71,22,98,65,23,19,76,35,32$$|13800000002~~张三~~,13800000001~~李四~~,13800000003~~王五~~,";
			break;
		default:
			data = null;
			break;
		}
		if (data != null) {
			// The fields split on '|' are: status, team, records joined by "$$", and members
			// joined by ','. In case 1 the first record "…01~~108" maps key "…01" to "108". split
			// drops the trailing empty element left by the final "$$" or ',', so there are three
			// records and three members.
			String[] parts = data.split("\\|");
			if (parts.length > 2 && parts[2].length() > 0) {
				String[] records = parts[2].split("\\$\\$");
				// An existing map or list is cleared rather than replaced, so earlier entries do
				// not carry over.
				if (activity.achiMap == null) {
					activity.achiMap = new HashMap();
				} else {
					activity.achiMap.clear();
				}
				for (String record : records) {
					String[] fields = record.split("~~");
					activity.achiMap.put(fields[0], fields[1]);
				}
			}
			if (parts.length > 3) {
				String[] members = parts[3].split(",");
				if (activity.memberList == null) {
					activity.memberList = new ArrayList();
				} else {
					activity.memberList.clear();
				}
				for (String member : members) {
					activity.memberList.add(member);
				}
			}
			// Both runnables run in this order on the handler's looper after the current message
			// finishes.
			activity.handler.post(new ShowTodayScoreLabel(activity));
			activity.handler.post(new RefreshScoreListRunnable(activity));
		} else {
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		if (type.equals("sales")) {
			setContentView(R.layout.sales);
		}

		{
			// Preferences are per user: the file name is "infos_" followed by
			// AppConfig.getUserId().
			SharedPreferences conditionSP = getSharedPreferences(
					"infos_"
							+ AppConfig.getUserId(),
					MODE_PRIVATE);
			String post = conditionSP.getString("achi", "");
			// The "achi" value must contain "%%" followed by a comma list, for example "x%%a,b,c"
			// gives three items. If the key is absent or has no "%%", there are no items.
			String[] postParts = post.split("%%");
			achiItems = postParts.length > 1 ? postParts[1].split(",") : new String[0];
		}

		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		Button headerReturn = (Button) findViewById(R.id.filter);
		headerReturn.setText("返回");
		headerReturn.setVisibility(View.VISIBLE);

		demoView = (RelativeLayout) findViewById(R.id.demoview);
		demoView.setVisibility(View.VISIBLE);
		demoDialog = (RelativeLayout) findViewById(R.id.demodig);
		popLayout = (RelativeLayout) findViewById(R.id.pop_l);
		demoDialogTitle = (TextView) findViewById(R.id.demodia_title);
		demoDialogLayout = (FrameLayout) findViewById(R.id.demodia_lay);
		if (type.equals("sales")) {
			headerTitle.setText("绩效记录");
			salesTip1 = (TextView) findViewById(R.id.sales_lay1_tip);
			salesTip = (TextView) findViewById(R.id.sales_tip);
			salesList = (ListView) findViewById(R.id.sales_list);
			salesImage = (First) findViewById(R.id.sales_img);
			salesImageLayout = (RelativeLayout) findViewById(R.id.sales_imglay);
			salesSp = (TextView) findViewById(R.id.sales_sp);
			salesGl = (RelativeLayout) findViewById(R.id.sales_gl);
			salesGlBg = (LinearLayout) findViewById(R.id.sales_glbg);
			glButton1 = (Button) findViewById(R.id.sales_gl_b1);
			glButton2 = (Button) findViewById(R.id.sales_gl_b2);
			glButton3 = (Button) findViewById(R.id.sales_gl_b3);
			glButton4 = (Button) findViewById(R.id.sales_gl_b4);
			welcomeImg1 = (ImageView) findViewById(R.id.sh_wel_img1);
			welcomeImg2 = (ImageView) findViewById(R.id.sh_wel_img2);
			// Page is still 0 here, so the first selection pair is shown.
			selectWelcomeImage(page);
		}
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		// The hint label is built in code and added to demoView, then positioned after it is
		// measured.
		hintText = new TextView(this);
		hintText.setTextColor(Color.RED);
		hintText.setTextSize(17);
		hintText.setBackgroundResource(R.drawable.demo_hand);
		hintText.setGravity(Gravity.CENTER);
		hintText.setText("开始操作演示");
		demoView.addView(hintText);

		demoView.setOnClickListener(new NoopClickListener(this));

		int width = ViewUtils.measureWidth(hintText);
		stepX = screenWidth / 2 / 10;
		stepY = screenHeight / 2 / 10;
		// Centres the hint horizontally with its top at half the screen height; for example, a
		// 1080-wide screen and a 200-wide hint give x = 440.
		ViewUtils.moveTo(hintText, screenWidth / 2 - width / 2,
				screenHeight / 2);
		if (type.equals("sales")) {
			// The demo script starts two seconds after creation, and only for the "sales" type.
			handler.postDelayed(new DemoIntroStep1(this), 2000);
		}

	}

	private ImageView welcomeImg1, welcomeImg2;
	LinearLayout salesGlBg;
	ListView salesList;
	First salesImage;
	private RelativeLayout demoView;
	TextView salesSp;
	RelativeLayout salesGl;
	RelativeLayout salesImageLayout;
	String[] achiItems;
	ChartPager salesData;
	HashMap achiMap;
	ArrayList memberList;
	String[] teamNames;
	TextView salesTip1;
	TextView salesTip;
	Button glButton1;
	Button glButton2;
	Button glButton3;
	Button glButton4;

	private void selectWelcomeImage(int page) {
		// Both images are made visible for any page, but only pages 0 and 1 change their
		// backgrounds. Any other page keeps the backgrounds set last.
		welcomeImg1.setVisibility(View.VISIBLE);
		welcomeImg2.setVisibility(View.VISIBLE);
		switch (page) {
		case 0:
			welcomeImg1.setBackgroundResource(R.drawable.sh_wel_sel1);
			welcomeImg2.setBackgroundResource(R.drawable.sh_wel_sel2);
			break;
		case 1:
			welcomeImg1.setBackgroundResource(R.drawable.sh_wel_sel2);
			welcomeImg2.setBackgroundResource(R.drawable.sh_wel_sel1);
			break;
		}

	}

}
