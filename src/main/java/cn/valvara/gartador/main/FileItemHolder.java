/*
 * Holds one file row's icon and label views; FileItemAdapter stores it in the row's tag for reuse.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class FileItemHolder {
	ImageView icon;
	final FileItemAdapter adapter;
	TextView label;

	FileItemHolder(FileItemAdapter adapter_) {
		adapter = adapter_;
	}
}
