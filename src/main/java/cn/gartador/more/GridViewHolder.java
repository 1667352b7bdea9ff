/*
 * Keeps the ImageView of one ImageGridAdapter cell so a recycled cell skips findViewById.
 */
package cn.gartador.more;

import android.widget.ImageView;

final class GridViewHolder {
	ImageView imageView;
	
	final ImageGridAdapter owner;

	GridViewHolder(ImageGridAdapter owner) {
		this.owner = owner;
	}
}
