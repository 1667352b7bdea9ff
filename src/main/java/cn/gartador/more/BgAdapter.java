/*
 * Shows MainbgActivity.bgList as background thumbnails. Each getView reads the activity's bgList,
 * defaultBgs and currentBg fields, so changes to them appear the next time a row is drawn. Rows
 * reuse a BgViewHolder stored as the view's tag. A downloaded entry loads its image from the file
 * path saved under its name in the bgdown_chatbg preferences, and the entry equal to currentBg
 * shows the selection mark.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

import java.io.File;

final class BgAdapter extends BaseAdapter {

    final MainbgActivity activity;

    BgAdapter(MainbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.bgList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position itself, not the bgList entry at that position.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BgViewHolder holder;
        // The item layout is inflated only when no recycled view is given, and its two ImageViews
        // are cached in a holder tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.bgsetitem, null);
            holder = new BgViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.bgimg);
            holder.selectMark = (ImageView) convertView.findViewById(R.id.bgselect);
            convertView.setTag(holder);
        } else {
            holder = (BgViewHolder) convertView.getTag();
        }

        String bgName = (String) activity.bgList.get(position);
        // Names longer than one character are downloaded backgrounds; single digits index the built-in ones
        if (bgName.length() > 1) {
            SharedPreferences prefs = activity.getApplicationContext()
                    .getSharedPreferences("bgdown_chatbg", Context.MODE_PRIVATE);
            // A missing key yields the sentinel default. In that case, and when the file no longer
            // exists, the icon is not set and keeps whatever image the recycled view last showed.
            String path = prefs.getString(bgName, "无");
            if (!path.equals("无")) {
                File file = new File(path);
                if (file.exists()) {
                    Drawable drawable = BitmapDrawable.createFromPath(file.getPath());
                    holder.icon.setImageDrawable(drawable);
                }
            }
        } else {
            // A one-character name is parsed as an index into defaultBgs, so "2" shows
            // defaultBgs[2]. A non-digit character throws NumberFormatException.
            holder.icon.setImageResource(activity.defaultBgs[Integer.parseInt(bgName)]);
        }

        // Visibility is set in both branches so that a recycled row never keeps a stale selection
        // mark.
        if (activity.currentBg.equals(bgName)) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.GONE);
        }

        return convertView;
    }
}
