/*
 * Holds one list row's title view and container, together with the activity that owns them.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatItemViewHolder {
	TextView titleView;
	RelativeLayout container;
	final questGlActivity activity;

	ChatItemViewHolder(questGlActivity activity) {
		this.activity = activity;
	}
}
