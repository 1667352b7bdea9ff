/*
 * List adapter that draws each entry of the activity's favoriteItems as a text row or an image row
 * in the item2 layout. Each entry is split on "###". Rows are recycled through a CollectViewHolder
 * kept as the view's tag. The row count follows the shared list's size, so code that changes the
 * list must call notifyDataSetChanged afterwards.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

import java.io.File;

final class CollectAdapter extends BaseAdapter {
    final collect activity;

    CollectAdapter(collect activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.favoriteItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the stored string, so callers that need the
        // entry read favoriteItems directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder holder = null;
        // A row is inflated and its views looked up only when no recycled view is offered; a
        // recycled row reuses the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item2, null);
            holder = new CollectViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.text4);
            holder.imageView = (ImageView) convertView.findViewById(R.id.col_img);
            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }
        String itemStr = this.activity.favoriteItems.get(position);
        // Example: "a###b###c###2" splits into four fields, so arr[2] "c" is the content and
        // arr[3] "2" is the type.
        String[] arr = itemStr.split("###");
        Log.d("TAG", "str:" + this.activity.favoriteItems.get(position));
        // Field 3 holds the item type: 1 text, 2 image file, 3 audio, 4 video.
        if (arr.length > 3 && arr[3].equals("1")) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText(collect.decodeSymbols(arr[2]));
        } else if (arr.length > 3 && arr[3].equals("2")) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            File f = new File(arr[2]);
            byte[] data = this.activity.readFileBytes(f);
            holder.imageView.setImageBitmap(this.activity.bytesToBitmap(data));
        } else if (arr.length > 3 && arr[3].equals("3")) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.music_normal);
        } else if (arr.length > 3 && arr[3].equals("4")) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.video_show);
        }
        // An entry with fewer than four fields, or with any other type, leaves the recycled row's
        // visibility and content as they were.
        return convertView;
    }
}
