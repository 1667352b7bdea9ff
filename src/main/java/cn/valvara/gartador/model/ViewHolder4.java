/*
 * Groups one row's views, three text views, an icon and a layout, with a CsFileAdapter; the view
 * fields are package-private and have no setters.
 */
package cn.valvara.gartador.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder4 {


	public ViewHolder4(CsFileAdapter adapter) {
		this.adapter = adapter;
	}
	final CsFileAdapter adapter; TextView subtitleView;
	TextView valueView;
	ImageView icon;
	RelativeLayout layout;
	TextView titleView;
}
