/*
 * Holds one row's views for the friend list adapters and is stored as the row view's tag.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	
	LinearLayout layout;
	ImageView image1;
	ImageView image2;
	TextView text1;
	TextView text2;
	
}
