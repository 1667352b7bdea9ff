/*
 * Caches a row's icon view so AttImageAdapter can reuse rows without lookups.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;

final class ImageViewHolder
{
  ImageView icon;
  final AttImageAdapter owner;

  ImageViewHolder(AttImageAdapter owner)
  {
    this.owner = owner;
  }
}
