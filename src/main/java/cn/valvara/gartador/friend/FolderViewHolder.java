/*
 * Caches the label TextView of one folder row so FolderListAdapter skips repeated findViewById
 * calls.
 */
package cn.valvara.gartador.friend;

import android.widget.TextView;

final class FolderViewHolder {

	final FolderListAdapter adapter;
	TextView label;

	FolderViewHolder(FolderListAdapter adapter) {
		this.adapter = adapter;
	}
}
