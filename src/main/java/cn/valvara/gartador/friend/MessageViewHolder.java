/*
 * Holds the text view and clickable layout of one popup message row, plus the activity it was
 * created for.
 */
package cn.valvara.gartador.friend;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** 
 * 声明了一个类来去做listview的item的布局 
 */  
final class MessageViewHolder {  
    TextView text;  
    RelativeLayout layout;
    final FriendActivityback activity;
      
    MessageViewHolder(FriendActivityback friendactivity)
    {
        super();
        this.activity = friendactivity;
    }
}
