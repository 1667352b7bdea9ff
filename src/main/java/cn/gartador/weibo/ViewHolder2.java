/*
 * Holds the views of one wynews_item1 row. InfoListAdapter stores it in the row's tag, so a
 * recycled row is rebound without new findViewById lookups.
 */
package cn.gartador.weibo;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder2 {
    final InfoListAdapter adapter;
    
    ViewHolder2(InfoListAdapter adapter) {
        super();
        this.adapter=adapter;
    }

    
    
	/**
	 * These fields are filled once, when the row is inflated, and are then reused on every rebind.
	 */
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView pinTextView;
	TextView zanTextView;
	TextView readTextView;
	TextView tipView;
	ImageView imageView;
	ImageView zanImageView;
	RelativeLayout copyLayout;
	RelativeLayout zanLayout;
	RelativeLayout readLayout;
	RelativeLayout pinLayout;
}
