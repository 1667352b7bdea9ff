/*
 * Holds the image view of one grid cell so it is looked up only once.
 */
package cn.gartador.more;

import android.widget.ImageView;

final class GridItemHolder {
	ImageView imageView;
	final GridIconAdapter adapter;

	GridItemHolder(GridIconAdapter adapter) {
		this.adapter = adapter;
	}
}
