/*
 * Caches the avatar, name, tip and status views of one atts_item row; AttsListAdapter stores one
 * holder per row in the view tag and rewrites their content on each bind.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AttsListViewHolder {
	final AttsListAdapter adapter;
	ImageView headImage;
	TextView nameText;
	TextView tipText;
	LinearLayout statusLayout;
	TextView leaveLabelText;
	TextView leaveStartText;
	RelativeLayout leaveLayout;
	TextView leaveEndText;
	
	AttsListViewHolder(final AttsListAdapter adapter){
		this.adapter = adapter;
	}
}
