/*
 * Caches one list row's container layout and title view, together with a reference to the owning
 * questLjActivity.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项的视图缓存
 */
final class QuestLjViewHolder {
	QuestLjViewHolder(questLjActivity activity) {
		this.activity = activity;
	}

	final questLjActivity activity;

	RelativeLayout container;
	TextView title;
}
