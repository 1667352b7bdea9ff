/*
 * Per-row cache of the type, time and content TextViews that HRGroupAdapter fills. It is kept in
 * each row view's tag so recycled rows skip findViewById.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

/**
 * 保存列表中每一项的视图。
 *
 */
final class HRGroupHolder {
	/**
	 * 外部类的引用。
	 */
	private final HRGroupAdapter adapter;

	/**
	 * 类型。
	 */
	TextView typeText;

	/**
	 * 时间。
	 */
	TextView timeText;

	/**
	 * 内容。
	 */
	TextView contentText;

	/**
	 * 构造器。
	 */
	HRGroupHolder(final HRGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
