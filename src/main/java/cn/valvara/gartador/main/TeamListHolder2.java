/*
 * Holds the text and image views of one TeamListAdapter2 row, stored as the row view's tag so
 * recycled rows skip the view lookups.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListHolder2 {

	/**
	 * 外部方法的引用。
	 */
	private TeamListAdapter2 adapter;

	/**
	 * 文字样式文本视图。
	 */
	TextView textView;

	/**
	 * 图像视图。
	 */
	ImageView imageView;

	TeamListHolder2(final TeamListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
