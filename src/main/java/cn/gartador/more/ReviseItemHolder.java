/*
 * Holds the view lookups for one sh_revise_item row, so ReviseItemAdapter finds them once per
 * inflated row and reuses them when the row is recycled.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ReviseItemHolder {

	final ReviseItemAdapter adapter;
	RelativeLayout rootLayout;
	TextView contentText;
	TextView labelText;
	TextView tianText;
	ImageView opIcon;

	ReviseItemHolder(ReviseItemAdapter reviseItemAdapter) {
		adapter = reviseItemAdapter;
	}
}
