package cn.gartador.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pwp.util.LunarCalendar;

import cn.valvara.gartador.R;

import java.util.Calendar;

/**
 * 农历转换 (lunar date converter): pick a solar date (1901-2049) and show its lunar date.
 */
public class CalendarConvert extends Activity {
	int year, month, day;
	TextView dateView, resultText;
	LunarCalendar converter = new LunarCalendar();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_convert);
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
		dateView = (TextView) findViewById(R.id.cc_date);
		resultText = (TextView) findViewById(R.id.cc_result);
		dateView.setText(year + "年" + month + "月" + day);
		dateView.setOnClickListener(new DatePickerClickListener2(this));
		((Button) findViewById(R.id.cc_convert)).setOnClickListener(new LunarDateClickListener(this));
		((TextView) findViewById(R.id.header_title)).setText("农历转换");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 公历日期对应的农历日
	final String toLunarText(int y, int m, int d) {
		return converter.getLunarDate(y, m, d, true);
	}
}
