package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Lists activity.teamNames. Each row's icon is picked from styleIcons by the number in modeList.
 */
final class TeamListAdapter4 extends BaseAdapter
{
	final TeamGetStyleActivity activity;

  TeamListAdapter4(TeamGetStyleActivity activity)
  {
    this.activity = activity;
  }

	public int getCount()
  {
    return activity.teamNames.size();
  }

  public Object getItem(int paramInt)
  {
    // The item is the position itself, not the team name.
    return paramInt;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TeamListViewHolder2 localTeamListViewHolder;
    // Views are recycled through the holder stored as the tag.
    if (paramView == null)
    {
      localTeamListViewHolder = new TeamListViewHolder2(this);
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.teamlist_item, null);
      localTeamListViewHolder.text = ((TextView)paramView.findViewById(R.id.team_list_text));
      localTeamListViewHolder.icon = ((ImageView)paramView.findViewById(R.id.team_list_img));
      paramView.setTag(localTeamListViewHolder);
    }
    else
    {
      localTeamListViewHolder = (TeamListViewHolder2)paramView.getTag();
    }
    localTeamListViewHolder.text.setText((CharSequence)this.activity.teamNames.get(paramInt));
    try
    {
  	  // modeList[paramInt] must parse to a valid styleIcons index, e.g. "2" shows styleIcons[2].
  	  // Any exception, such as a non-number or an out-of-range value, falls back to styleIcons[0].
  	  localTeamListViewHolder.icon.setImageResource(this.activity.styleIcons[Integer.parseInt(this.activity.modeList[paramInt])]);
    }
    catch (Exception e)
    {
  	  localTeamListViewHolder.icon.setImageResource(this.activity.styleIcons[0]);
    }
    return paramView;
  }
}
