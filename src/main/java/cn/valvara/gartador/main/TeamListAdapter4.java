/*
 * List adapter that shows one row per entry in the activity's teamNames, with the name as text and
 * an icon from styleIcons picked by the matching modeList entry. Rows reuse inflated views through
 * a TeamListViewHolder2 kept as the view tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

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

  public Object getItem(int position)
  {
    // The item is the position itself, not the team name.
    return position;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    TeamListViewHolder2 holder;
    // A new row is inflated and its views are looked up once; recycled rows get them back from the
    // tag.
    if (convertView == null)
    {
      holder = new TeamListViewHolder2(this);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.teamlist_item, null);
      holder.text = ((TextView)convertView.findViewById(R.id.team_list_text));
      holder.icon = ((ImageView)convertView.findViewById(R.id.team_list_img));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TeamListViewHolder2)convertView.getTag();
    }
    // modeList should have an entry for each name; a missing entry throws inside the try below and
    // also falls back to styleIcons[0].
    holder.text.setText((CharSequence)this.activity.teamNames.get(position));
    try
    {
  	  // modeList[position] must parse to a valid styleIcons index, e.g. "2" shows styleIcons[2].
  	  // Any exception, such as a non-number or an out-of-range value, falls back to styleIcons[0].
  	  holder.icon.setImageResource(this.activity.styleIcons[Integer.parseInt(this.activity.modeList[position])]);
    }
    catch (Exception e)
    {
  	  holder.icon.setImageResource(this.activity.styleIcons[0]);
    }
    return convertView;
  }
}
