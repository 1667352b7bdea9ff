/*
 * Holds a header row's container layout and title text so they are found once per view.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ListHeaderHolder {
	RelativeLayout container;
	TextView titleText;
	final shmainActivity activity;

	ListHeaderHolder(shmainActivity activity) {
		this.activity = activity;
	}
}
