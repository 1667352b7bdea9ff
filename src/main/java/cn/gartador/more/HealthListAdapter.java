/*
 * Backs the health list with the activity's pageItems. Each row inflates health_item once and
 * keeps its views in a HealthItemHolder tag. Title, time and icon are then filled from the
 * HealthInfo at that position.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.HealthInfo;

final class HealthListAdapter extends BaseAdapter {
    final healthActivity activity;
    HealthListAdapter(healthActivity activity){
        this.activity = activity;
    }
    @Override
    public final int getCount(){
        return activity.pageItems.size();
    }
    @Override
    public final Object getItem(int position){
        // Returns the position rather than the HealthInfo, so callers must read pageItems
        // themselves.
        return position;
    }
    @Override
    public final long getItemId(int position){
        return position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.health_item, null);
            // The holder lives in the activity's listener field, so each getView call overwrites
            // it and only the latest row's holder stays there.
            activity.listener = new HealthItemHolder();
            activity.listener.image = (ImageView)convertView.findViewById(R.id.healitem_img);
            activity.listener.title = (TextView)convertView.findViewById(R.id.healitem_title);
            activity.listener.time = (TextView)convertView.findViewById(R.id.healitem_time);
            convertView.setTag(activity.listener);
        } else {
            activity.listener = (HealthItemHolder)convertView.getTag();
        }
        HealthInfo info = (HealthInfo)activity.pageItems.get(position);
        activity.listener.title.setText(info.getTitle());
        // Both branches give GONE, so the time view is always hidden even though its text is set
        // next.
        activity.listener.time.setVisibility(activity.listener.time
                .getVisibility() == TextView.VISIBLE ? 
                        TextView.GONE : TextView.GONE);
        activity.listener.time.setText(info.getTime());
        // isHealth picks the same icon for every row.
        if (activity.isHealth) {
            activity.listener.image.setImageResource(R.drawable.info_health);
        } else {
            activity.listener.image.setImageResource(R.drawable.info_ji);
        }
        return convertView;
    }
}
