/*
 * Handles a tap in the name list. It closes the activity's dialog, stores the name at the tapped
 * position of achiFields and shows it. It then shows the loading dialog and starts an HRLoadThread
 * to fetch records for that name.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项单击的侦听器。
 *
 */
final class HRItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 外部类的引用。
	 */
	final HRActivity activity;

	/**
	 * 构造器。
	 */
	HRItemClickListener(final HRActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// 先关闭原选择的成员列表
		try {
			activity.dialog.dismiss();
			// Cleared so the activity no longer refers to the closed dialog.
			activity.dialog = null;
		} catch (Exception ex) {
		}

		activity.selectedName = activity.achiFields[position];
		activity.selectedText.setText(activity.selectedName);
		// 显示耐心等待对话框
		try {
			// Shown before the thread starts, so the dismiss task that the thread posts finds a
			// visible dialog.
			activity.loadingDialog.show();
		} catch (Exception ex) {
		}
		// 开始进行加载
		new HRLoadThread(this).start();

	}
}
