/*
 * Supplies the two rows of the delete dialog that JinItemLongClickListener builds. Row 0 gets the
 * delete-selected label and row 1 the delete-all label. Each row view is inflated once, and its
 * label view is cached in a DeleteOptionHolder stored as the view tag, so recycled views skip the
 * lookup.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * 删除记录对应的适配器。
 * 
 * 
 */
final class DeleteOptionAdapter extends BaseAdapter {
	/**
	 * 外部类的引用。
	 */
	private final JinItemLongClickListener owner;

	/**
	 * 构造器。
	 * 
	 * @param owner 外部类的引用。
	 */
	DeleteOptionAdapter(final JinItemLongClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// Fixed at two rows. Positions 0 and 1 must stay in step with the cases in getView and
		// with the row cases in DeleteOptionClickListener.
		return 2;
	}

	@Override
	public final Object getItem(final int position) {
		// getItem and getItemId return the constant 2 for any position, so rows are told apart
		// only by position.
		return 2;
	}

	@Override
	public final long getItemId(final int position) {
		return 2;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// 返回视图及其内容对象
		final DeleteOptionHolder holder;
		// 返回视图对象
		View result = convertView;
		if (result == null) {
			// 缓存的内容对象
			holder = new DeleteOptionHolder(this);
			// 加载视图
			result = LayoutInflater.from(owner.activity.getApplicationContext()).inflate(R.layout.teamlist_item_back, null);
			// 设置视图的内容
			holder.label = (TextView) result.findViewById(R.id.team_list_text);
			// 与视图绑定
			result.setTag(holder);
		} else { // 如果已加载过
			// A recycled view already carries the holder set when it was first inflated.
			holder = (DeleteOptionHolder) convertView.getTag(); // 获取

		}

		switch (position) {
		case 0: // 选择删除
			holder.label.setText("删除选中记录"); // 设置内容
			break;
		case 1: // 删除所有
			holder.label.setText("删除所有记录");
			break;
		default:
			break;

		}

		return result;
	}
}
