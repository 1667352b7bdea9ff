/*
 * Holds one list row's layout, image and text views, tied to the MCListAdapter given at
 * construction; the class itself never assigns the view fields.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder2 {
	final MCListAdapter adapter;
	
	RelativeLayout relativeLayout;
	ImageView groupImage;
	ImageView groupMember;
	ImageView mgMember;
	TextView messageCount;
	TextView groupName;
	TextView groupDesc;
	TextView gtText;
	TextView opTian;
	TextView opTian2;
	
	public ViewHolder2(MCListAdapter adapter){
		this.adapter = adapter;
	}
	
}
