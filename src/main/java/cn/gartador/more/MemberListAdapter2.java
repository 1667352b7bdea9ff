/*
 * Adapter that renders activity.displayList as a member list with section header rows. An entry
 * containing "{部门}" is drawn as a header; anything else is drawn as a member row whose check icon
 * shows whether its first 11 characters appear in backTeamList.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class MemberListAdapter2 extends BaseAdapter{ 

final tgActivity activity;

private MemberViewHolder	holder;
	
	

MemberListAdapter2(tgActivity activity)
{
	this.activity = activity;
}

     @Override   
     public int getCount() 
{   
    return activity.displayList.size();   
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

    	// Row views are inflated once, and their three child views are cached in a tagged
    	// MemberViewHolder.
    	if(convertView==null)
    	{
    		convertView = LayoutInflater.from(activity).inflate(R.layout.fmemlist_item_back,null);
    		holder = new MemberViewHolder();
        	holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.team_list_lay);
        	holder.nameText = (TextView) convertView.findViewById(R.id.team_list_text);
        	holder.checkBox = (ImageView) convertView.findViewById(R.id.fmem_item_cb);
        	convertView.setTag(holder);
    	}else
    	{
    		holder = (MemberViewHolder) convertView.getTag();
    	}
    	
    	//分析是否含有{部门}
    	String originValue = activity.displayList.get(position);
    	// Every style property is set in both branches because a recycled view may have been the
    	// other kind of row. Headers show the text before the first '{', so "Sales{部门}" gives
    	// "Sales".
    	if(originValue.indexOf("{部门}")!=-1)
    	{
    		holder.rowLayout.setBackgroundResource(R.drawable.unsel);
    		holder.checkBox.setVisibility(View.GONE);
    		holder.nameText.setTextSize(22);
    		
    		holder.nameText.setText(originValue.substring(0, originValue.indexOf("{")));
    	}else
    	{
    		holder.nameText.setTextSize(18);
    		holder.rowLayout.setBackgroundResource(R.drawable.health_listbg);
    		holder.checkBox.setVisibility(View.VISIBLE);
	    	// Member entries must hold a name from index 12 up to ")[" and an 11-character key at
	    	// the start: "01234567890(abc)[x]" shows "abc" and checks "01234567890".
	    	holder.nameText.setText(originValue.substring(12, originValue.indexOf(")[")));
        	if(activity.backTeamList.contains(originValue.substring(0, 11)))
        	{
        		holder.checkBox.setBackgroundResource(R.drawable.checked);
        	}else
        	{
        		holder.checkBox.setBackgroundResource(R.drawable.nocheck);
        	}
	
    	}
    	

    	return convertView;
    }

}
