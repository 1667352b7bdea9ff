/*
 * Adapter for the supply and demand list, backed by the activity's favNewsList. Each row shows an
 * icon chosen by item type, and a mark icon whose state isNotMarked reads from per-user
 * SharedPreferences. It also shows time, title and content text. The mark icon's MarkClickListener
 * toggles the saved mark and redraws through newsAdapter.
 */
package cn.gartador.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.SupplyDemandItem;

final class SupplyDemandAdapter extends BaseAdapter {
    final shmainActivity activity;

    SupplyDemandAdapter(final shmainActivity activity2) {
        this.activity = activity2;
    }

    // True when the id is not in the user's saved mark list
    final boolean isNotMarked(final int key) {
        // It matches the whole token "mark_<id>###", so id 1 is not found inside "mark_11###". A
        // missing "back" key reads as an empty string, which gives true.
        return this.activity.getApplicationContext().getSharedPreferences("sh_mark_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("back", "").indexOf("mark_" + key + "###") == -1;
    }

    @Override
    public final int getCount() {
        return this.activity.favNewsList.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Unlike MessageAdapter, this returns the item itself.
        return this.activity.favNewsList.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final SupplyDemandHolder holder;
        View btn_ok;
        // A null convertView means a fresh row; otherwise the SupplyDemandHolder kept in the tag
        // supplies the views.
        if (convertView == null) {
            btn_ok = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.sh_main_item1, null);
            holder = new SupplyDemandHolder(this);
            holder.sdIcon = (ImageView) btn_ok.findViewById(R.id.sh_item_sd);
            holder.markIcon = (ImageView) btn_ok.findViewById(R.id.sh_item_mark);
            holder.timeText = (TextView) btn_ok.findViewById(R.id.sh_item_time);
            holder.titleText = (TextView) btn_ok.findViewById(R.id.sh_item_title);
            holder.contentText = (TextView) btn_ok.findViewById(R.id.sh_item_context);
            btn_ok.setTag(holder);
        } else {
            btn_ok = convertView;
            holder = (SupplyDemandHolder) convertView.getTag();
        }
        SupplyDemandItem sdItem = (SupplyDemandItem) this.activity.favNewsList.get(position);
        // Types 1 and 3 share the supply icon, and types 2 and 4 share the demand icon.
        if (sdItem.getType() == 1) {
            holder.sdIcon.setBackgroundResource(R.drawable.sh_supply);
        } else if (sdItem.getType() == 2) {
            holder.sdIcon.setBackgroundResource(R.drawable.sh_demand);
        } else if (sdItem.getType() == 3) {
            holder.sdIcon.setBackgroundResource(R.drawable.sh_supply);
        } else if (sdItem.getType() == 4) {
            holder.sdIcon.setBackgroundResource(R.drawable.sh_demand);
        }
        // Preferences are read again on every bind, so a toggle shows the next time the list is
        // redrawn.
        if (this.isNotMarked(sdItem.getId())) {
            holder.markIcon.setBackgroundResource(R.drawable.sh_item_mark1);
        } else {
            holder.markIcon.setBackgroundResource(R.drawable.sh_item_mark2);
        }
        // A fresh listener on each bind carries the row's current position into favNewsList.
        holder.markIcon.setOnClickListener(new MarkClickListener(this, position));
        holder.timeText.setText(sdItem.getTime());
        holder.titleText.setText(sdItem.getTitle());
        holder.contentText.setText(sdItem.getContent());
        return btn_ok;
    }
}
