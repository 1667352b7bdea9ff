/*
 * Adapts the owner's list of ProjectLog entries to pl_item rows that show title, start date, owner
 * and member names. It reads owner.list live on every call, so changes appear only after
 * notifyDataSetChanged runs, which RefreshListRunnable2 calls.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.model.ProjectLog;

final class PLListAdapter extends BaseAdapter {
    final PLActivity owner;

    PLListAdapter(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.list.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the ProjectLog itself, unlike the team and message adapters, which return the
        // position.
        return (ProjectLog) owner.list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PLListViewHolder holder;
        // Only a new row is inflated and has its four text views looked up; a recycled row reuses
        // the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.pl_item, null);
            holder = new PLListViewHolder(this);
            holder.projectName = (TextView) convertView.findViewById(R.id.pl_item_name);
            holder.startTime = (TextView) convertView.findViewById(R.id.pl_item_time);
            holder.leader = (TextView) convertView.findViewById(R.id.pl_item_pron);
            holder.participants = (TextView) convertView.findViewById(R.id.pl_item_join);
            convertView.setTag(holder);
        } else {
            holder = (PLListViewHolder) convertView.getTag();
        }
        ProjectLog logInfo = (ProjectLog) owner.list.get(position);
        holder.projectName.setText(logInfo.getTitle());
        // Keeps the part of the date before the space.
        String startTime = StringSlices.substringBefore(logInfo.getDate(), " ");
        // If that part has at most one character, the whole date string is shown instead.
        if (startTime.length() <= 1) {
            startTime = logInfo.getDate();
        }
        holder.startTime.setText("开始日期:" + startTime);
        holder.leader.setText("负责人:" + logInfo.getOwner());
        holder.participants.setText("参与人:" + logInfo.getMemberNames());
        return convertView;
    }
}
