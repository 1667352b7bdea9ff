/*
 * Caches the label TextView of a StatusListAdapter row and is stored as the row view's tag.
 */
package cn.valvara.gartador.welcome;

import android.widget.TextView;

/**
 * 状态列表项的视图缓存.<br/>
 */
final class StatusViewHolder {
	TextView label;
	final StatusListAdapter owner;

	StatusViewHolder(StatusListAdapter owner) {
		this.owner = owner;
	}
}
