package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Lists optionLabels with one check icon per row. Its state is settings.get(position as a string):
 * "0" is unchecked, anything else checked.
 */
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

  public Object getItem(int paramInt)
  {
    return this.activity.optionLabels[paramInt];
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	  TeamOpViewHolder localTeamOpViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.teamopitem, null);
      localTeamOpViewHolder = new TeamOpViewHolder(this);
      localTeamOpViewHolder.layout = ((RelativeLayout)paramView.findViewById(R.id.op_lay));
      localTeamOpViewHolder.icon = ((ImageView)paramView.findViewById(R.id.op_img));
      localTeamOpViewHolder.title = ((TextView)paramView.findViewById(R.id.op_text));
      localTeamOpViewHolder.dayText = ((TextView)paramView.findViewById(R.id.op_tian));
      localTeamOpViewHolder.checkIcon = ((ImageView)paramView.findViewById(R.id.op_to));
      paramView.setTag(localTeamOpViewHolder);
    }
    else
    {
    	localTeamOpViewHolder = (TeamOpViewHolder)paramView.getTag();
    }
    //图片默认不显示
    localTeamOpViewHolder.icon.setVisibility(View.GONE);
    //获取文字
    String str1 = this.activity.optionLabels[paramInt];
    //获取状态
    String str2 = this.activity.settings.get(String.valueOf(paramInt));
    //获取下一个的文字
    String str3 = "最后";
    // str3 is the next label, or "最后" on the last row, where the index overflow marks the end.
    try{
    	str3 = this.activity.optionLabels[paramInt+1];
    }catch(Exception ex){
    	//index overflow
    }
    //获取前面的文字
    String str4 = "开始";
    // str4 is the previous label, or "开始" on the first row.
    try{
    	str4 = this.activity.optionLabels[paramInt-1];
    }catch(Exception ex){
    	//index overflow
    }
    
    //背景
    
    //只有一个列表项目的情况
    if(this.activity.optionLabels.length==1){
    	// A single row gets the standalone background.
    	localTeamOpViewHolder.layout.setBackgroundResource(R.drawable.list_one);
    	localTeamOpViewHolder.layout.getBackground().setAlpha(150);
    }else{
    	// "空" labels act as separators. A row with a separator or list end on both sides is a
    	// standalone block. For example, labels ["A","空","B"] give both A and B list_one.
    	if((str3.equals("空")&&str4.equals("空"))||(str3.equals("最后")&&str4.equals("空"))||(str3.equals("空")&&str4.equals("开始"))){
        	localTeamOpViewHolder.layout.setBackgroundResource(R.drawable.list_one);
        	localTeamOpViewHolder.layout.getBackground().setAlpha(150);
    	}
    	else if(str4.equals("开始")||str4.equals("空")){   	
    		// A row after the start or after a separator is the top of a block.
    		localTeamOpViewHolder.layout.setBackgroundResource(R.drawable.list_up);
    		localTeamOpViewHolder.layout.getBackground().setAlpha(150);
    	}else if(str3.equals("最后")||str3.equals("空")){
    		// A row before the end or before a separator is the bottom of a block. All other rows
    		// are middle rows.
    		localTeamOpViewHolder.layout.setBackgroundResource(R.drawable.list_down);
    		localTeamOpViewHolder.layout.getBackground().setAlpha(150);
    	}
    	else{
    		localTeamOpViewHolder.layout.setBackgroundResource(R.drawable.list_ce);
    		localTeamOpViewHolder.layout.getBackground().setAlpha(150);
    	}
    	// Separator rows hide the layout and show only dayText.
    	if(str1.equals("空")){
    		localTeamOpViewHolder.icon.setVisibility(View.GONE);
    		localTeamOpViewHolder.checkIcon.setVisibility(View.GONE);
    		localTeamOpViewHolder.title.setVisibility(View.GONE);
    		localTeamOpViewHolder.layout.setVisibility(View.GONE);
    		localTeamOpViewHolder.dayText.setVisibility(View.VISIBLE);
    	}else{
    		localTeamOpViewHolder.checkIcon.setVisibility(View.VISIBLE);
    		localTeamOpViewHolder.title.setVisibility(View.VISIBLE);
    		localTeamOpViewHolder.layout.setVisibility(View.VISIBLE);
    		localTeamOpViewHolder.dayText.setVisibility(View.GONE);
    	}
    }
    
    localTeamOpViewHolder.title.setText(this.activity.optionLabels[paramInt]);
    // settings must hold a value for every position. A missing key throws here.
    if (str2.equals("0"))
      localTeamOpViewHolder.checkIcon.setBackgroundResource(R.drawable.nocheck);
    else
    	localTeamOpViewHolder.checkIcon.setBackgroundResource(R.drawable.checked);
    // A fresh listener is attached on every bind, so a recycled view toggles the row it now shows.
    localTeamOpViewHolder.checkIcon.setOnClickListener(new CheckToggleListener(this, paramInt));
    return paramView;
    
  }
}
