/*
 * Adapter that shows the activity's groupList as team rows, each with a name and an avatar; views
 * are inflated from teamlist_item once and reused through the TeamListViewHolder kept in the tag.
 */
package cn.valvara.gartador.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * 小组列表Adapter
 */
final class TeamListAdapter extends BaseAdapter {
    final FriendActivityback activity;


    TeamListAdapter(FriendActivityback friendactivity)
    {
        super();
        this.activity = friendactivity;
    }

    public int getCount() {
        return activity.groupList.size();
    }

    /**
     * Returns the position itself rather than the group name.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup listgroup) {
        TeamListViewHolder h = null;
        if(view == null){
            h = new TeamListViewHolder(this);
            LayoutInflater mInflater = LayoutInflater.from(activity);
            view = mInflater.inflate(R.layout.teamlist_item,null);
            h.text = (TextView) view.findViewById(R.id.team_list_text);
            h.image = (ImageView)view.findViewById(R.id.team_list_img);
            
            view.setTag(h);
        }else{
            h = (TeamListViewHolder) view.getTag();
        }
        h.text.setText(activity.groupList.get(position));
        try
        {
            // splitNames[position] is parsed as an index into avatarIds, so "2" shows
            // avatarIds[2]; a non-number, a missing entry or an out-of-range index all fall back
            // to avatarIds[0].
            h.image.setImageResource(activity.avatarIds[Integer.parseInt(activity.splitNames[position])]);
        }
        catch(Exception exception)
        {
            h.image.setImageResource(activity.avatarIds[0]);
        }
        
        return view;
    }
    
}
