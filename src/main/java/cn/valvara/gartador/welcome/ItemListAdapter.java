/*
 * Backs a list with one row per element of activity.entries, and each row shows the category label
 * of that ChannelInfo. A row is inflated only when no view is offered for reuse. The
 * ItemViewHolder stored as the view tag keeps the label TextView, so findViewById runs only for
 * new views.
 */
package cn.valvara.gartador.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.ChannelInfo;

/**
 * Shows the labels of the current entries.<br/>
 *项目列表流<br/>
 */
final class ItemListAdapter extends BaseAdapter {   
	final CustomActivity activity;

    ItemListAdapter(final CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.entries.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position itself rather than the entry, so the entry has to be read from
        // activity.entries.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View v;
        ItemViewHolder holder;

        if (convertView == null) {
            holder = new ItemViewHolder(this);

            LayoutInflater inflater = LayoutInflater.from(activity);
            v = inflater.inflate(R.layout.customlist_item, null);

            holder.label        = (TextView)  v.findViewById(R.id.team_list_text);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ItemViewHolder) v.getTag();
        }
        
        // Each element is cast to ChannelInfo; for example, position 2 shows
        // entries.get(2).getCategoryLabel().
        holder.label.setText(((ChannelInfo) activity.entries.get(position)).getCategoryLabel());

        return v;
    }
}
