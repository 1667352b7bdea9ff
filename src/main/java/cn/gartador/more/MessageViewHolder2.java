/*
 * Holds a notice row's layout and text view, and keeps the activity it was built with.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder2
{
	private final tgActivity	tgActivity;

	MessageViewHolder2( tgActivity tgActivity )
	{
		this.tgActivity = tgActivity;
	}

	TextView		textView;
	RelativeLayout	layout;
}
