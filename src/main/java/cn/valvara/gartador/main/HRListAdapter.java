/*
 * Adapts the activity's records list, where each record is a string of "~~"-separated fields. A
 * row shows field 0 as the name and field 5 as the sex, and fields 2 and 3 together as "2(3)".
 * Field 4 holds the join date, with field 7 appended, and field 6 holds the birth date. Both dates
 * are parsed with activity.localeDateFormat and printed again with activity.dateFormat. A date
 * that fails to parse is logged and leaves its line empty. Rows reuse an HRListHolder kept in the
 * view tag.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

import java.util.Date;

/**
 * 适配器实现。
 *
 */
final class HRListAdapter extends BaseAdapter {
	/**
	 * 外部类的引用。
	 */
	private final HRActivity activity;

	/**
	 * 构造器。
	 */
	HRListAdapter(final HRActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.records.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.records.get(position);
	}

	@Override
	public final long getItemId(final int idx) {
		return idx;
	}

	@Override
	public final View getView(final int id, View view,
			final ViewGroup group) {
		final HRListHolder holder;

		if (view == null) {
			final LayoutInflater inflater = LayoutInflater.from(activity
					.getApplicationContext());
			final View myView = inflater.inflate(R.layout.hr_item, null);

			holder = new HRListHolder(this);

			holder.nameText = (TextView) myView.findViewById(R.id.hr_item_name);
			holder.sexText = (TextView) myView.findViewById(R.id.hr_item_sex);
			holder.levelText = (TextView) myView.findViewById(R.id.hr_item_lv);
			holder.timeText = (TextView) myView.findViewById(R.id.hr_item_time);
			holder.birthText = (TextView) myView.findViewById(R.id.hr_item_bir);

			myView.setTag(holder);
			view = myView;
		} else {

			holder = (HRListHolder) view.getTag();
		}

		// 每条记录是以~~分隔的字段数据

		final String[] strFields = ((String) activity.records.get(id)).split("~~", -1);

		// Fields 0, 2, 3, 4, 5 and 6 are read outside any try, so a record needs at least seven
		// fields.
		holder.nameText.setText(strFields[0]);
		holder.sexText.setText(strFields[5]);
		// Example: fields 2 and 3 of "A" and "B" give "A(B)".
		holder.levelText.setText(strFields[2] + "(" + strFields[3] + ")");

		// Cleared first because a recycled row may still show the previous record's text.
		holder.timeText.setText("");
		// An empty or single-character field 4 is treated as having no date, and the line stays
		// empty.
		if (strFields[4].length() > 1) {
			try {
				final Date timeDate = activity.localeDateFormat
						.parse(strFields[4]);
				final String recvTime = activity.dateFormat.format(timeDate);
				// A missing field 7 throws here inside the try, so it is caught like a parse
				// failure and the join line is blanked.
				holder.timeText.setText("入职:" + recvTime + " " + strFields[7]);

			} catch (Exception ex) { // 入职日期解析失败
				Log.e("error", "err", ex);

				holder.timeText.setText("");
			}

		}

		// Reset for the same reason as the join line, and filled only when field 6 is longer than
		// one character and parses.
		holder.birthText.setText("");
		if (strFields[6].length() > 1) {
			try {
				final Date birthDate = activity.localeDateFormat
						.parse(strFields[6]);
				final String recvTime = activity.dateFormat.format(birthDate);
				holder.birthText.setText("生日:" + recvTime);

			} catch (Exception ex) { // 生日解析失败
				Log.e("error", "err", ex);

				holder.birthText.setText("");
			}

		}

		return view;
	}
}
