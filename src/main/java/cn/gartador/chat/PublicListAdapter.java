/*
 * ListView adapter over publicActivity.items, a list of ChatMessage rows loaded from the database.
 * Each row shows title, time and content, and the message type string picks the image: "1" hides
 * it, "2" loads a cached picture through NetImageStore and the activity's file helpers, and "3"
 * and "4" show fixed audio and video icons. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package cn.gartador.chat;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.model.ChatMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;

final class PublicListAdapter extends BaseAdapter {
  final publicActivity activity;

  PublicListAdapter(publicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    // Reads the activity's list directly, so changes to it appear after notifyDataSetChanged.
    return activity.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return activity.items.get(position);
  }

  @Override
  public final long getItemId(int id) {
    // The row id is simply the position.
    return id;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    // Only a newly inflated row looks up its child views; a recycled row reuses the holder kept in
    // its tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(activity.getApplicationContext())
          .inflate(R.layout.item1, null);
      holder = new ViewHolder(this);
      holder.titleView = (TextView) convertView.findViewById(R.id.text4);
      holder.timeView = (TextView) convertView.findViewById(R.id.public_time);
      holder.contentView = (TextView) convertView
          .findViewById(R.id.public_context);
      holder.imageView = (ImageView) convertView
          .findViewById(R.id.public_img);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // items is a raw ArrayList, so each entry is cast back to ChatMessage.
    ChatMessage message = (ChatMessage) activity.items.get(position);
    message.getTitle();
    message.getTime();
    message.getContent();

    holder.titleView.setText(message.getTitle());
    holder.timeView.setText(message.getTime());
    holder.contentView.setText(message.getContent());

    // Views are recycled, so every branch sets visibility. Types 2, 3 and 4 each set a drawable,
    // while any other type makes the view visible without changing it.
    if (message.getType().equals("1")) {
      holder.imageView.setVisibility(View.GONE);
    } else {
      holder.imageView.setVisibility(View.VISIBLE);
      if (message.getType().equals("2")) {
        try {
          NetImageStore store = new NetImageStore(
              activity.getApplicationContext());
          store.open();
          // Column 0 is the local path or the not-downloaded marker; a value that is not an
          // existing file falls through to the pub_img placeholder.
          String imagePath;
          // The nested finally blocks close the cursor and then the store, even if reading the row
          // throws.
          try {
            Cursor cursor = store.queryHave(message.getUrl());
            try {
              cursor.moveToNext();
              imagePath = cursor.getString(0);
            } finally {
              cursor.close();
            }
          } finally {
            store.close();
          }
          File file = new File(imagePath);
          if (file.exists() && file.isFile()) {
            // readFileBytes and decodeBitmap return null instead of throwing, so an unreadable
            // file leaves a null bitmap rather than the placeholder; this catch only covers other
            // exceptions.
            try {

              byte[] data = publicActivity.readFileBytes(file);
              Bitmap bitmap = publicActivity.decodeBitmap(data);
              holder.imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
              holder.imageView.setImageResource(R.drawable.pub_img);
            }
          } else {
            holder.imageView.setImageResource(R.drawable.pub_img);
          }
        } catch (Exception e) {
          Log.e("error", "err", e);
          AppConfig.writeErrorLog("error", e.getStackTrace(),
              e.toString());
          holder.imageView.setImageResource(R.drawable.pub_img);
        }
      } else if (message.getType().equals("3")) {
        holder.imageView.setImageResource(R.drawable.pub_audio);
      } else if (message.getType().equals("4")) {
        holder.imageView.setImageResource(R.drawable.pub_video);
      }
    }

    return convertView;
  }
}
