/*
 * Feeds a grid of face icons from the activity's faceIcons array. The item count is the array
 * length, and each item and id is just its position. getView reuses the ImageView it is given, or
 * builds a padded 60 by 60 one with a gray background, and then sets the icon resource for that
 * position.
 */
package cn.gartador.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class FaceGridAdapter extends BaseAdapter {
    final ChatActivity activity;
    private Context context;
    LayoutInflater inflater;

    public FaceGridAdapter(ChatActivity chatActivity, Context context) {
        this.activity = chatActivity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return this.activity.faceIcons.length;
    }

    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            imageView = new ImageView(this.context);
            // AbsListView.LayoutParams takes raw pixels, so the 60 by 60 cell is the same pixel
            // size on every screen density.
            imageView.setLayoutParams(new AbsListView.LayoutParams(60, 60));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.rgb(214, 211, 214));
            imageView.setPadding(5, 5, 5, 5);
        } else {
            imageView = (ImageView) view;
        }
        imageView.setImageResource(this.activity.faceIcons[i]);
        return imageView;
    }
}
