package cn.valvara.gartador.main;

import android.widget.TextView;

/**
 * 缓存视图中的内容的对象。
 * 
 * 
 */
final class DeleteOptionHolder {
	/**
	 * 外部类的引用。
	 */
	private final DeleteOptionAdapter adapter;

	/**
	 * 文字样式文本视图。
	 */
	TextView label;

	/**
	 * 构造器。
	 * 
	 * @param adapter 外部类的引用。
	 */
	DeleteOptionHolder(final DeleteOptionAdapter adapter) {
		// Caches the option row's label for DeleteOptionAdapter.
		this.adapter = adapter;
	}
}
