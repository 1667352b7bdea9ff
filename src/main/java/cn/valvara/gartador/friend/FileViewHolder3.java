/*
 * Holds the four views of one file row so getView can reuse them from the row's tag.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder3 {

	final FileListAdapter2 adapter;
	TextView countView;
	ImageView icon;
	TextView nameView;
	TextView sizeView;
	FileViewHolder3(FileListAdapter2 adatper) {
		this.adapter = adatper;
	}
}
