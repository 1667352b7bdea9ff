/*
 * Supplies the team picker's rows from owner.teamArr, each with the team name and an icon chosen
 * at random from owner.agents.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter3 extends BaseAdapter {
    final PLActivity owner;

    TeamListAdapter3(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // The count comes from teamArr, which TeamDialogClickListener2 checks is non-null and
        // non-empty before showing the picker.
        return owner.teamArr.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the team name.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TeamListViewHolder holder;
        if (convertView == null) {
            holder = new TeamListViewHolder(this);
            convertView = LayoutInflater.from(owner).inflate(R.layout.teamlist_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.team_list_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.team_list_img);
            convertView.setTag(holder);
        } else {
            holder = (TeamListViewHolder) convertView.getTag();
        }
        holder.nameText.setText(owner.teamArr[position]);
        try {
            // Math.random() is in [0, 1), so the index runs from 0 to length - 1; with 5 icons,
            // 0.99 gives index 4.
            holder.iconView.setImageResource(owner.agents[(int) (Math.random() * owner.agents.length)]);
        } catch (Exception e) {
            // On any exception, the first icon is used.
            holder.iconView.setImageResource(owner.agents[0]);
        }
        return convertView;
    }
}
