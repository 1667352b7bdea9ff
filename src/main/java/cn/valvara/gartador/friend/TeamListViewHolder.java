/*
 * Holds the name text and avatar image views of one team row, with the adapter that created it.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

/** 
 * 声明了一个类来去做listview的item的布局 
 */  
final class TeamListViewHolder {  
    TextView text;  
    ImageView image;
    final TeamListAdapter adapter;

    TeamListViewHolder(TeamListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
