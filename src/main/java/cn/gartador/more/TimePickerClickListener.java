/*
 * Handles the calendar's confirm button in two steps: the first tap stores the picked start in
 * fromValue and its millisecond value in lastTick, and the second stores a strictly later end in
 * toValue and writes both into contentEdit. Once both values are set, further taps only show an
 * error toast, and any exception does the same.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 时间选择确认点击监听器（两步：选择开始时间 → 选择结束时间）
 */
final class TimePickerClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	TimePickerClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			int dateYear = activity.datePicker.getYear();
			// DatePicker months are zero-based, so every built string adds 1: January comes back
			// as 0 and is written as 1.
			int dateMonth = activity.datePicker.getMonth();
			int dateDay = activity.datePicker.getDayOfMonth();
			Integer hour = activity.timePicker.getCurrentHour();
			Integer minute = activity.timePicker.getCurrentMinute();
			Log.d("CST", new StringBuilder("time1:").append(activity.fromValue).toString());
			Log.d("CST", new StringBuilder("time2:").append(activity.toValue).toString());
			Log.d("CST",
					new StringBuilder(String.valueOf(dateYear)).append("-").append(dateMonth + 1).append("-")
							.append(dateDay).append(" ").append(hour).append(":").append(minute).append(":0")
							.toString());
			Log.d("CST", "-------------------------------------------------------------");
			if (activity.fromValue == null || activity.fromValue.length() == 0) {
				activity.fromValue = new StringBuilder(String.valueOf(dateYear)).append("-").append(dateMonth + 1)
						.append("-").append(dateDay).append(" ").append(hour).append(":").append(minute)
						.append(":0").toString();
				// Hour and minute are not zero-padded, e.g. 9 and 5 give "9:5:0", so dateTimeFormat
				// must accept that. If parsing fails, startTime stays set but startMillis is not
				// updated.
				activity.lastTick = activity.dateTimeFormat.parse(activity.fromValue).getTime();
				activity.calendarTitle.setText("请选择请假结束时间");
				Toast.makeText(activity.getApplicationContext(), "请假开始时间选择完毕,请选择请假结束时间",
						Toast.LENGTH_SHORT).show();
			} else if ((activity.toValue == null || activity.toValue.length() == 0) && activity.fromValue != null) {
				String tempEnd = new StringBuilder(String.valueOf(dateYear)).append("-").append(dateMonth + 1)
						.append("-").append(dateDay).append(" ").append(hour).append(":")
						.append(minute).append(":0")
						.toString();
				// The end string is parsed before toValue is set, so a parse failure leaves
				// toValue empty and the next tap repeats the end step.
				long millis = activity.dateTimeFormat.parse(tempEnd).getTime();
				// The end must be strictly later; choosing the same minute as the start gives
				// equal millis and is refused with a toast.
				if (millis > activity.lastTick) {
					activity.toValue = new StringBuilder(String.valueOf(dateYear)).append("-").append(dateMonth + 1)
							.append("-").append(dateDay).append(" ").append(hour).append(":")
							.append(minute).append(":0")
							.toString();
					// contentEdit is replaced by the AppConfig.getBgPath() value followed by the
					// range, and any text already there is discarded.
					activity.contentEdit.setText(new StringBuilder("对象:").append(AppConfig.getBgPath())
							.append("\r\n时间:").append(activity.fromValue).append("至").append(activity.toValue)
							.toString());
					activity.calendarLayout.setVisibility(View.GONE);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							new StringBuilder("请假结束时间必须大于").append(activity.fromValue).toString(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// This branch runs when both values are already set, so a further tap changes
				// neither of them.
				Toast.makeText(activity.getApplicationContext(), "时间选择有误,请重新尝试.", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, such as a ParseException from dateTimeFormat, is logged through
			// writeErrorLog and shown with the same error toast.
			AppConfig.writeErrorLog("wfsend", (e.getStackTrace()), (e.toString()));
			Toast.makeText(activity.getApplicationContext(), "时间选择有误,请重新尝试.", Toast.LENGTH_SHORT).show();
		}
	}
}
