/*
 * Caches the text and icon views of one calendar cell for reuse.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class CalendarViewHolder {
	final CalendarAdapter adapter;

	CalendarViewHolder(CalendarAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
}
