package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * 删除记录选项点击时触发的事件。
 * 
 * 
 */
final class DeleteOptionClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 外部类的引用。
	 */
	private final JinItemLongClickListener owner;

	/**
	 * 当前选择项的索引。
	 */
	private final int position;

	/**
	 * 构造器。
	 * 
	 * @param owner 外部类的引用。
	 * @param position 当前选择项的索引。
	 */
	DeleteOptionClickListener(final JinItemLongClickListener owner,
			final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int row, final long id) {

		// row is the option row, while position is the chat row from the long press. Both options
		// dismiss the dialog before deleting.
		switch (row) {
		case 0: // 选择项
			owner.dialog.dismiss(); // 关闭对话框

			JinActivity.showDeleteDialog(owner.activity, position);

			break;
		case 1: // 删除所有选项
			owner.dialog.dismiss(); // 关闭对话框

			JinActivity.showDeleteAllDialog(owner.activity);
			break;
		default:
			break;

		}

	}
}
