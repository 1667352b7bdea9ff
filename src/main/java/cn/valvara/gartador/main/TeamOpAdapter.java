/*
 * List adapter for TeamOpActivity's options, with one row per optionLabels entry. Each row has a
 * title and a check icon whose state comes from settings under the row's position. A row's
 * background (list_one, list_up, list_down or list_ce) is picked from its neighbours, with "空"
 * labels acting as separators. Clicking a check icon goes to CheckToggleListener, which updates
 * settings.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamOpAdapter extends BaseAdapter
{
  final TeamOpActivity activity;

  TeamOpAdapter(TeamOpActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.optionLabels.length;
  }

  public Object getItem(int position)
  {
    return this.activity.optionLabels[position];
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
	  TeamOpViewHolder holder;
    if (convertView == null)
    {
      // Views are inflated and looked up only for new rows. Recycled rows reuse the holder in
      // their tag, so every visibility and background below must be set on each call.
      convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.teamopitem, null);
      holder = new TeamOpViewHolder(this);
      holder.layout = ((RelativeLayout)convertView.findViewById(R.id.op_lay));
      holder.icon = ((ImageView)convertView.findViewById(R.id.op_img));
      holder.title = ((TextView)convertView.findViewById(R.id.op_text));
      holder.dayText = ((TextView)convertView.findViewById(R.id.op_tian));
      holder.checkIcon = ((ImageView)convertView.findViewById(R.id.op_to));
      convertView.setTag(holder);
    }
    else
    {
    	holder = (TeamOpViewHolder)convertView.getTag();
    }
    //图片默认不显示
    holder.icon.setVisibility(View.GONE);
    //获取文字
    String label = this.activity.optionLabels[position];
    //获取状态
    String state = this.activity.settings.get(String.valueOf(position));
    //获取下一个的文字
    String nextLabel = "最后";
    // nextLabel is the next label, or "最后" on the last row, where the index overflow marks the end.
    try{
    	nextLabel = this.activity.optionLabels[position+1];
    }catch(Exception ex){
    	//index overflow
    }
    //获取前面的文字
    String previousLabel = "开始";
    // previousLabel is the previous label, or "开始" on the first row.
    try{
    	previousLabel = this.activity.optionLabels[position-1];
    }catch(Exception ex){
    	//index overflow
    }
    
    //背景
    
    //只有一个列表项目的情况
    if(this.activity.optionLabels.length==1){
    	// A one-row list always gets list_one, and the visibility block below is not run.
    	holder.layout.setBackgroundResource(R.drawable.list_one);
    	holder.layout.getBackground().setAlpha(150);
    }else{
    	// list_one marks a row with no label neighbour on either side: a separator or list edge on
    	// both sides. E.g. in [A, 空, B], A has previous "开始" and next "空".
    	if((nextLabel.equals("空")&&previousLabel.equals("空"))||(nextLabel.equals("最后")&&previousLabel.equals("空"))||(nextLabel.equals("空")&&previousLabel.equals("开始"))){
        	holder.layout.setBackgroundResource(R.drawable.list_one);
        	holder.layout.getBackground().setAlpha(150);
    	}
    	else if(previousLabel.equals("开始")||previousLabel.equals("空")){   	
    		// list_up is the first row of a run, at the list top or right after "空"; e.g. A in [A,
    		// B, C].
    		holder.layout.setBackgroundResource(R.drawable.list_up);
    		holder.layout.getBackground().setAlpha(150);
    	}else if(nextLabel.equals("最后")||nextLabel.equals("空")){
    		// list_down is the last row of a run, at the list end or right before "空"; e.g. C in
    		// [A, B, C].
    		holder.layout.setBackgroundResource(R.drawable.list_down);
    		holder.layout.getBackground().setAlpha(150);
    	}
    	else{
    		// list_ce is a row with real labels on both sides; e.g. B in [A, B, C].
    		holder.layout.setBackgroundResource(R.drawable.list_ce);
    		holder.layout.getBackground().setAlpha(150);
    	}
    	// A "空" row hides its layout, title and icons and shows only dayText. Other rows must set
    	// these back, because a recycled view may have been a separator.
    	if(label.equals("空")){
    		holder.icon.setVisibility(View.GONE);
    		holder.checkIcon.setVisibility(View.GONE);
    		holder.title.setVisibility(View.GONE);
    		holder.layout.setVisibility(View.GONE);
    		holder.dayText.setVisibility(View.VISIBLE);
    	}else{
    		holder.checkIcon.setVisibility(View.VISIBLE);
    		holder.title.setVisibility(View.VISIBLE);
    		holder.layout.setVisibility(View.VISIBLE);
    		holder.dayText.setVisibility(View.GONE);
    	}
    }
    
    holder.title.setText(this.activity.optionLabels[position]);
    // settings must hold this position's key; any value other than "0" shows as checked, matching
    // CheckToggleListener.
    if (state.equals("0"))
      holder.checkIcon.setBackgroundResource(R.drawable.nocheck);
    else
    	holder.checkIcon.setBackgroundResource(R.drawable.checked);
    // A new listener is set on every bind, so a recycled icon toggles the position it now shows.
    holder.checkIcon.setOnClickListener(new CheckToggleListener(this, position));
    return convertView;
    
  }
}
