/*
 * Plain holder of view references for one ChatMenu message row: left and right layouts, header,
 * body and bottom sections, text views, and media and status icons. Fields start null and are
 * filled by whoever builds the row; the class has no logic.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder2 {
	final ChatMenu owner;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	RelativeLayout contentLayout;
	LinearLayout headerLayout;
	LinearLayout bodyLayout;
	RelativeLayout bottomLayout;
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView dateView;
	TextView titleView;
	TextView contentView;
	TextView subView;
	ImageView photoView;
	ImageView voiceView;
	ImageView videoView;
	ImageView fileView;
	ImageView statusView;
	ImageView sendIconView;
	ImageView failIconView;
	ImageView readIconView;
	ImageView checkView;
	
	MessageViewHolder2(ChatMenu owner){
		this.owner = owner;
	}
}
