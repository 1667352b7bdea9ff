/*
 * Shows one project log record taken from AppConfig.getAccount: owner, date, title, a row of
 * underlined member names, and the reply text with placeholders turned back into characters and
 * each member's name coloured. A "全部" chip and one chip per member go into a FixGridLayout, each
 * wired to PageFilterClickListener with its own name; filterByMember selects the lines that
 * mention a name. uploadJob and refreshProject call the server and post Runnables to handler, so
 * their results reach the views through it. Both need onCreate to have set project, and uploadJob
 * also needs replyEdit. Sent text is escaped into {...} placeholders by uploadJob and restored by
 * decodeSpecialChars.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ProjectLog;
import cn.valvara.gartador.model.FixGridLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PLShowActivity extends Activity {
	private Button submitButton;
	ProgressDialog uploadDialog;
	ProgressDialog fetchDialog;
	  
	private Button loadMoreButton;
	private TextView nameView;
	private TextView timeView;
	private Button refreshButton;
	private TextView joinView;
	private TextView titleView;

	TextView contentView;
	FixGridLayout joinLayout;
	/**
	 * Record shown by this screen; null if AppConfig held none, in which case the detail views and
	 * buttons are left unset.
	 */
	ProjectLog project;
	EditText replyEdit;
	/**
	 * Member names from the record split on commas; a name's index here picks its highlight
	 * colour.
	 */
	String[] memberNames; 
	/**
	 * Parallel lists: entry i of memberNameList is the label of the TextView at entry i of
	 * memberViews, with "全部" at index 0.
	 */
	ArrayList memberNameList;
	ArrayList memberViews;
	/**
	 * Created with the activity, so work posted by the static network methods runs on the thread
	 * that constructed it.
	 */
	Handler handler = new Handler();
	DatePickerDialog.OnDateSetListener dateListener = new PLShowDateSetListener(this);
	/**
	 * These helpers format the current time in the default time zone without zero padding, so a
	 * single-digit month or day stays one digit; currentDate joins year, month and day with
	 * hyphens.
	 */
	public static String currentDay() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("d");
		return simpledateformat.format(new Date());
	}
	public static String currentDate() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-M-d");
		return simpledateformat.format(new Date());
	}

	public static String currentMonth() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("M");
		return simpledateformat.format(new Date());
	}

	public static String currentYear() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy");
		return simpledateformat.format(new Date());
	}

	/**
	 * Builds an underlined blue 18sp label for a name, adds it to the grid and gives it a 15-pixel
	 * left margin. The click listener receives the same name, so tapping the label filters by it.
	 * The view is added before its LinearLayout parameters are set.
	 */
	final TextView createMemberView(String s, FixGridLayout fixgridlayout) {
		TextView textview = new TextView(this);
		textview.setText(s);
		textview.setTextSize(18F);
		textview.setTextColor(Color.BLUE);
		textview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textview.setOnClickListener(new PageFilterClickListener(this, s));
		fixgridlayout.addView(textview);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins(15, 0, 0, 0);
		textview.setLayoutParams(layoutparams);
		return textview;
	}

	// Turns the {...} placeholders used for transfer back into their characters.
	static String decodeSpecialChars(String s) {
		// In the replacement strings, "\\$" stands for a literal dollar sign, since replaceAll
		// treats a bare "$" as a group reference.
		String decoded = s.replaceAll("\\{井号\\}", "#")
				.replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~")
				.replaceAll("\\{双引\\}", "\"").replaceAll("\\{单引\\}", "'")
				.replaceAll("\\{底杠\\}", "_").replaceAll("\\{上标\\}", "^");
		return decoded;
	}
	/**
	 * The first argument is the text and the second the member to filter by. With "全部" the decoded
	 * text is returned whole. Otherwise it is split on "\r\n" and each line containing the name is
	 * kept with "\r\n" put back, so "a: hi\r\nb: ok" filtered by "b" gives "b: ok\r\n". A result
	 * of one character or less becomes the empty string. Matching is a plain substring test, and
	 * lines split only by "\n" count as one line.
	 */
	static String filterByMember(String memberName, String memberNames) {
		String retString = decodeSpecialChars(memberName);
		if (!memberNames.equals("全部")) {
			String splitString[] = retString.split("\r\n");
			StringBuffer buffer = new StringBuffer();
			if ((splitString != null) && (splitString.length > 0)) {
				int splitLen = splitString.length;
				for (int i = 0; i < splitLen; i++) {
					String item = splitString[i];
					Log.e("LTT", (new StringBuilder("strs:")).append(item)
							.toString());
					int pos = item.indexOf(memberNames);
					if (pos != -1) {
						buffer.append((new StringBuilder(String.valueOf(item)))
								.append("\r\n").toString());
					}
				}

			}
			if (buffer.toString().length() > 1) {
				retString = buffer.toString();
			} else {
				retString = "";
			}
		}
		return retString;
	}
	/**
	 * Decodes the text, then for each member in memberNames order marks every occurrence with a
	 * colour chosen by that index. The colours run red, blue, green, yellow and cyan, then black
	 * for the sixth member and all after. A text of one character or less clears the view instead.
	 */
	final void highlightKeywords(String content) {
		String retStr = decodeSpecialChars(content);
		if ((retStr == null) || (retStr.length() <= 1)) {
			contentView.setText("");
		} else {
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
					retStr);
			int matchIndex = 0;
			for (int loop = 0; loop < memberNames.length; loop++) {
				String memberName = memberNames[loop];
				Log.d("sa", "--------------------");
				Log.d("sa", (new StringBuilder(String.valueOf(memberName)))
						.append("开始").toString());
				// The search resumes after the end of each match, so matches do not overlap ("aa"
				// in "aaa" is coloured once). The length check stops an empty name, which indexOf
				// finds at the same position again, from looping forever.
				for (matchIndex = retStr.indexOf(memberName); matchIndex != -1 && memberName.length() > 0; matchIndex = retStr
						.indexOf(memberName, matchIndex + memberName.length())) {
					Log.d("sa", (new StringBuilder("ru:")).append(
							matchIndex).toString());
					ForegroundColorSpan foregroundcolorspan = null;
					switch (loop) {
					case 0:
						foregroundcolorspan = new ForegroundColorSpan(Color.RED);
						break;
					case 1:
						foregroundcolorspan = new ForegroundColorSpan(
								Color.BLUE);
						break;
					case 2:
						foregroundcolorspan = new ForegroundColorSpan(
								Color.GREEN);
						break;
					case 3:
						foregroundcolorspan = new ForegroundColorSpan(Color.YELLOW);
						break;
					case 4:
						foregroundcolorspan = new ForegroundColorSpan(
								Color.CYAN);
						break;
					case 5:
						foregroundcolorspan = new ForegroundColorSpan(
								Color.BLACK);
						break;
					default:
						foregroundcolorspan = new ForegroundColorSpan(
								Color.BLACK);
						break;
					}
					spannableStringBuilder.setSpan(foregroundcolorspan,
							matchIndex, matchIndex + memberName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				Log.d("sa", (new StringBuilder(String.valueOf(memberName)))
						.append("结束").toString());
				Log.d("sa", "--------------------");
			}

			contentView.setText(spannableStringBuilder);
		}
	}

	/**
	 * Sends the reply typed in replyEdit for the current project as "-" + encoded id + "-" +
	 * encoded text. The text is first escaped so that characters such as "-", "|" and "$" become
	 * {...} placeholders; a backtick is sent as the single-quote placeholder and so comes back as
	 * "'". A reply starting with "OK" posts LoadPagesRunnable and exactly "timeout" posts
	 * TimeoutToastRunnable3. Any other reply posts ConnectFailToastRunnable3, a null response
	 * ConnectFailToastSecond, and any exception ConnectFailToastThird.
	 */
	static void uploadJob(PLShowActivity activity) {
		try {
			String response = ServerApi.submitSalesRecord(AppConfig.getUserId(),
					AppConfig.getBgPath(),
					AppConfig.getDepartment(activity.getApplicationContext()),
					"", "UpJob", "2",
					new StringBuilder("-")
							.append(CodeCipher.encodeOrNull(activity.project.getId()))
							.append("-")
							.append(CodeCipher.encodeOrNull(activity.replyEdit
									.getText().toString()
									.replaceAll("#", "{井号}")
									.replaceAll("\\$", "{美元}")
									.replaceAll("\\|", "{竖线}")
									.replaceAll("-", "{中杠}")
									.replaceAll("~", "{波浪}")
									.replaceAll("\"", "{双引}")
									.replaceAll("'", "{单引}")
									.replaceAll("_", "{底杠}")
									.replaceAll("`", "{单引}")
									.replaceAll("\\^", "{上标}")))
							.toString(), activity.getApplicationContext(),
					AppConfig.getCompanyId(activity.getApplicationContext()));
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("PL", (new StringBuilder("人事返回:")).append(result)
						.toString());
				if (result.startsWith("OK")) {
					activity.handler.post(new LoadPagesRunnable(activity));
				} else if (result.equals("timeout")) {
					activity.handler.post(new TimeoutToastRunnable3(activity));
				} else {
					activity.handler.post(new ConnectFailToastRunnable3(activity));
				}
			} else {
				activity.handler.post(new ConnectFailToastSecond(activity));
			}
		} catch (Exception e) {
			Log.e("error", "e", e);
			activity.handler.post(new ConnectFailToastThird(activity));
		}
	}

	/**
	 * Fetches the current project again by id with "GetJobCont". When "OK|" is followed by a
	 * second "|" field, the record is updated from it, stored back with AppConfig.setAccount, and
	 * the views refreshed via ShowAllPagesRunnable; a bare "OK|" posts nothing. Any other reply
	 * posts FetchFailToastFifth and a null response FetchFailToastFourth. Exceptions from the call
	 * are not caught here and reach the caller.
	 */
	static void refreshProject(PLShowActivity activity) {
		String response = ServerApi.submitSalesRecord(AppConfig.getUserId(),
				AppConfig.getBgPath(),
				AppConfig.getDepartment(activity.getApplicationContext()), "",
				"GetJobCont", "0", "", activity.getApplicationContext(),
				activity.project.getId());
		Log.d("pls", (new StringBuilder("更新单条原始返回:")).append(response)
				.toString());
		if (response != null) {
			String result = CodeCipher.decode(response);
			Log.d("pls", (new StringBuilder("更新单条返回:")).append(result)
					.toString());
			if (result.startsWith("OK|")) {
				String[] parts = result.split("\\|");
				if (parts.length > 1) {
					activity.project.update(parts[1]);
					AppConfig.setAccount(activity.project);
					activity.handler.post(new ShowAllPagesRunnable(activity));
				}
			} else {
				activity.handler.post(new FetchFailToastFifth(activity));
			}
		} else {
			activity.handler.post(new FetchFailToastFourth(activity));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plshow);
		uploadDialog = DialogUtil.createProgressDialog(this, "上传数据",
				"正在上传数据,请稍后...");
		fetchDialog = DialogUtil.createProgressDialog(this, "获取数据",
				"正在获取数据,请稍后...");
		ScrollView scrollview = (ScrollView) findViewById(R.id.pls_scr);
		ViewGroup.LayoutParams layoutparams = scrollview.getLayoutParams();
		// The reply scroll area is fixed to a third of the display height, e.g. 266 pixels on an
		// 800-pixel display.
		layoutparams.height = getWindowManager().getDefaultDisplay()
				.getHeight() / 3;
		scrollview.setLayoutParams(layoutparams);
		Button button = (Button) findViewById(R.id.filter);
		button.setText("返回");
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new CloseClickListener4(this));
		TextView textview = (TextView) findViewById(R.id.header_title);
		textview.setText("项目记录");
		project = AppConfig.getAccount();
		if (project != null) {
			nameView = (TextView) findViewById(R.id.pls_name);
			timeView = (TextView) findViewById(R.id.pls_time);
			titleView = (TextView) findViewById(R.id.pls_title);
			joinView = (TextView) findViewById(R.id.pls_join);
			contentView = (TextView) findViewById(R.id.pls_con);
			replyEdit = (EditText) findViewById(R.id.pls_edit);
			replyEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			submitButton = (Button) findViewById(R.id.pls_unbtn);
			loadMoreButton = (Button) findViewById(R.id.pls_unbtn2);
			// The load-more button is shown only while the reply text contains the "加载更多..."
			// marker.
			if (project.getReplies().indexOf("加载更多...") != -1) {
				loadMoreButton.setVisibility(android.view.View.VISIBLE);
			} else {
				loadMoreButton.setVisibility(android.view.View.GONE);
			}
			refreshButton = (Button) findViewById(R.id.pls_unbtn3);
			joinLayout = (FixGridLayout) findViewById(R.id.pls_join_lay);
			// Grid cells are sized from the display by integer division: on 480 by 800 pixels,
			// height is (800 - 100) / 20 = 35 and width is (480 - 50) / 5 = 86.
			joinLayout.setCellHeight((getWindowManager().getDefaultDisplay().getHeight() - 100) / 20);
			joinLayout.setCellWidth((getWindowManager().getDefaultDisplay().getWidth() - 50) / 5);
			nameView.setText((new StringBuilder("项目负责人:")).append(
					project.getOwner()).toString());
			timeView.setText((new StringBuilder("日期:")).append(
					project.getDate()).toString());
			titleView.setText((new StringBuilder("项目标题:")).append(
					project.getTitle()).toString());
			joinView.setText("参与人:");
			memberNames = project.getMemberNames().split(",");
			memberNameList = new ArrayList();
			memberViews = new ArrayList();
			// The "全部" chip comes first, so memberNameList and memberViews hold one more entry
			// than memberNames; the text starts unfiltered and highlighted.
			if (memberNames.length > 0) {
				memberNameList.add("全部");
				memberViews
						.add(createMemberView("全部", joinLayout));
				String names[] = memberNames;
				for (int i = 0; i < names.length; i++) {
					String name = names[i];
					memberNameList.add(name);
					memberViews.add(createMemberView(name, joinLayout));
				}

				highlightKeywords(
						filterByMember(project.getReplies(), "全部"));
			} else {
				contentView.setText(decodeSpecialChars(project.getReplies()));
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"获取详细项目日志出错,请重新刷新数据", Toast.LENGTH_SHORT).show();
		}
		// Listeners are attached only when a record exists, because the buttons are looked up only
		// in that case.
		if (project != null) {
			submitButton.setOnClickListener(new SearchClickListener(this));
			loadMoreButton.setOnClickListener(new FetchClickListener(this));
			refreshButton.setOnClickListener(new DatePickerClickListener(this));
		}
	}
}
