/*
 * Per-row cache of the child views found once at inflation; PublicListAdapter stores it as the row
 * view's tag.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  final PublicListAdapter adapter;

  ImageView imageView;
  TextView titleView;
  TextView timeView;
  TextView contentView;

  ViewHolder(PublicListAdapter adapter) {
    this.adapter = adapter;
  }
}
