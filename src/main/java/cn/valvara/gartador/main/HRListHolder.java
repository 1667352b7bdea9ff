/*
 * Holds the five TextViews of one HR list row (name, sex, level, join time, birthday), so
 * HRListAdapter can refill a recycled row without looking them up again.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

/**
 * 保存列表中每一项的视图。
 *
 */
final class HRListHolder {
	/**
	 * 外部类的引用。
	 */
	private final HRListAdapter adapter;

	/**
	 * 姓名。
	 */
	TextView nameText;

	/**
	 * 性别。
	 */
	TextView sexText;

	/**
	 * 级别和职位。
	 */
	TextView levelText;

	/**
	 * 入职日期。
	 */
	TextView timeText;

	/**
	 * 生日。
	 */
	TextView birthText;

	/**
	 * 构造器。
	 */
	HRListHolder(final HRListAdapter adapter) {
		this.adapter = adapter;
	}
}
