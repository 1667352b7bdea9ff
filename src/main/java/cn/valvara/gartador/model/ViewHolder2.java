/*
 * Caches the child views of one inflated tree row, so MoreTreeAdapter.getView looks them up once
 * per row rather than on every bind.
 */
package cn.valvara.gartador.model;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder2 {
	final MoreTreeAdapter  adapter;
	TextView title;
	TextView subtitle;
    ImageView icon;
	ImageView expandArrow;
	CheckBox checkBox;
	RelativeLayout layout;

	public ViewHolder2(MoreTreeAdapter adapter) {
		this.adapter=adapter;
	}
}
