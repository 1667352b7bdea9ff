/*
 * Holds one notification row's clickable layout and its text view; NotifyListAdapter keeps it in
 * the row's tag.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class NotifyItemHolder {
	TextView text;
	RelativeLayout layout;
	final TeamStyleActivity activity;

	NotifyItemHolder(TeamStyleActivity activity_) {
		activity = activity_;
	}
}
