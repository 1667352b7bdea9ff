/*
 * Caches a gallery row's ImageView on the view's tag for reuse by GalleryAdapter.
 */
package cn.gartador.more;

import android.widget.ImageView;

final class GalleryViewHolder
{
	ImageView	imageView;
}
