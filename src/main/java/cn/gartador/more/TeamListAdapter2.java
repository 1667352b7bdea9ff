package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Lists activity.groupNames. Icons come from teamNames at the same position, so the two must line
 * up.
 */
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
     public Object getItem(int arg0) 
{   
    return arg0;   
   }    
    @Override   
     public long getItemId(int arg0) 
 {   
    return arg0;   
   } 

    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) 
    {

    	if(arg1==null)
    	{
    		holder = new TeamListViewHolder();
    		
    		arg1 = LayoutInflater.from(activity).inflate(R.layout.teamlist_item,null);
        	holder.nameText = (TextView) arg1.findViewById(R.id.team_list_text);
        	
        holder.iconView = (ImageView) arg1.findViewById(R.id.team_list_img);
        	arg1.setTag(holder);
    	}else
    	{
    		holder = (TeamListViewHolder) arg1.getTag();
    	}
    	holder.nameText.setText(activity.groupNames.get(arg0));
    	try
    	{
    		// A teamNames entry is an index into faceIcons. A non-numeric value, an out-of-range
    		// index or a shorter teamNames all fall back to faceIcons[0], which must exist.
    		holder.iconView.setImageResource(activity.faceIcons[Integer.parseInt(activity.teamNames[arg0])]);

    	}catch(Exception ex)
    	{
    		holder.iconView.setImageResource(activity.faceIcons[0]);
    	}

    	return arg1;
    }

}
