/*
 * Caches the row views for MessageAdapter3: the row layout and the message text view. It is filled
 * once when a row is inflated and then stored as that row's tag.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder4
{
	final questFetchActivity activity;

	ViewHolder4(questFetchActivity activity)
	{
		this.activity = activity;
	}

	TextView message;
	RelativeLayout layout;
}
