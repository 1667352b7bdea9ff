/*
 * Caches the child views of one inflated tree row so TreeListAdapter.getView can rebind a recycled
 * row without lookups. layout and layout2 are two alternative row bodies, and one is hidden while
 * the other shows.
 */
package cn.valvara.gartador.model;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder3 {

	RelativeLayout layout;
	CheckBox checkBox;
	ImageView icon;
	ImageView arrowIcon;
	TextView valueText;
	TextView countText;
	TextView addText;
	
	RelativeLayout layout2;
	ImageView headImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	
	final TreeListAdapter adapter;

	public ViewHolder3(TreeListAdapter adapter) {
		this.adapter = adapter;
	}
}
