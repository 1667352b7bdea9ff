/*
 * Holds the views of one list row, looked up once when the row is inflated and kept as the row
 * view's tag for reuse.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WFInfoViewHolder {
	WFInfoViewHolder(WFInfoAdapter adapter) {
		this.adapter=adapter;
	}
	
	TextView positionView,titleView,subtitleView;
	ImageView signImage,talkIcon;
	RelativeLayout layout;
	final WFInfoAdapter adapter;
}
