/*
 * Adapter that lists activity.groupNames, one row per name, with an icon chosen from faceIcons by
 * the number stored at the same index in teamNames.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter2 extends BaseAdapter{ 
	final tgActivity activity;
	private TeamListViewHolder holder;
	
	

TeamListAdapter2(tgActivity activity)
{
	this.activity = activity;
}

     @Override   
     public int getCount() 
{   
    return activity.groupNames.size();   
   }    
    @Override   
     public Object getItem(int position) 
{   
    return position;   
   }    
    @Override   
     public long getItemId(int position) 
 {   
    return position;   
   } 

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {

    	// Rows are inflated once, and their text and icon views are cached in a tagged
    	// TeamListViewHolder for reuse.
    	if(convertView==null)
    	{
    		holder = new TeamListViewHolder();
    		
    		convertView = LayoutInflater.from(activity).inflate(R.layout.teamlist_item,null);
        	holder.nameText = (TextView) convertView.findViewById(R.id.team_list_text);
        	
        holder.iconView = (ImageView) convertView.findViewById(R.id.team_list_img);
        	convertView.setTag(holder);
    	}else
    	{
    		holder = (TeamListViewHolder) convertView.getTag();
    	}
    	holder.nameText.setText(activity.groupNames.get(position));
    	// teamNames[position] must parse to a valid faceIcons index, so "3" picks faceIcons[3]. A
    	// non-number, an index outside either array or a missing teamNames entry falls back to
    	// faceIcons[0].
    	try
    	{
    		holder.iconView.setImageResource(activity.faceIcons[Integer.parseInt(activity.teamNames[position])]);

    	}catch(Exception ex)
    	{
    		holder.iconView.setImageResource(activity.faceIcons[0]);
    	}

    	return convertView;
    }

}
