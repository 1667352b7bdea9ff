/*
 * List adapter over the activity's glRecords list, which it reads on every call. Each entry is a
 * string of fields joined by "~~", and a row shows field 4 as the type, field 2 as the time and
 * field 3 as the content. Rows reuse an HRGroupHolder kept in the view tag, so the three TextViews
 * are looked up only when a row is first inflated.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * 记录列表适配器。
 *
 */
final class HRGroupAdapter extends BaseAdapter {

	/**
	 * 外部类的引用。
	 */
	private final HRActivity activity;

	/**
	 * 构造器。
	 */
	HRGroupAdapter(final HRActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The count follows glRecords directly, so the list view only picks up a changed list
		// after the adapter is notified.
		return activity.glRecords.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.glRecords.get(position);
	}

	@Override
	public final long getItemId(final int idx) {
		// The row id is the position itself.
		return idx;
	}

	/**
	 * 获取每条记录对应的视图。
	 */
	@Override
	public final View getView(final int id, View view,
			final ViewGroup group) {
		final HRGroupHolder holder;

		if (view == null) {
			final LayoutInflater inflater = LayoutInflater.from(activity
					.getApplicationContext());
			final View myView = inflater.inflate(R.layout.hr_gl_item, null);
			// 设置holder对象
			holder = new HRGroupHolder(this);

			holder.typeText = (TextView)
					myView.findViewById(R.id.hrgl_item_type);
			holder.timeText = (TextView)
					myView.findViewById(R.id.hrgl_item_time);
			holder.contentText = (TextView) myView.findViewById(
					R.id.hrgl_item_con);
			myView.setTag(holder);

			// 更新视图
			view = myView;
		} else {
			// 获取holder对象
			holder = (HRGroupHolder) view.getTag();
		}

		// 列表记录是由~~分隔的字段
		final String msgStr = (String) activity.glRecords.get(id);
		// Limit -1 keeps trailing empty fields: "a~~b~~c~~d~~" splits into five parts with the
		// last one empty, so index 4 exists. A record with fewer than five parts throws
		// ArrayIndexOutOfBoundsException at the field reads below.
		final String[] strFields = msgStr.split("~~", -1);

		holder.typeText.setText("类型:" + strFields[4]);
		holder.timeText.setText("时间:" + strFields[2]);

		holder.contentText.setText(strFields[3]);

		return view;
	}
}
