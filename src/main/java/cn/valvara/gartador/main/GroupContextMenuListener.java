/*
 * Builds the long-press menu for MCActivity's list. The pressed row's string in currentItems is
 * split on "###", and only rows whose first field is "1" get a menu, after popupLayer is hidden
 * with a slide-out animation. Rows whose second field contains "(" get three items with ids 0 to
 * 2; other rows get five items with ids 0, 1, 2, 4 and 5.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import cn.valvara.gartador.R;

final class GroupContextMenuListener implements View.OnCreateContextMenuListener {
	final MCActivity activity;

	GroupContextMenuListener(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;
		try {
			// A menuInfo of any other type is logged, and no menu is built.
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			Log.e("TAG", "bad menuInfo", e);
			return;
		}
		String[] dataArry = ((String) this.activity.currentItems.get(info.position))
				.split("###");
		Log.d("TAG", "长按:" + dataArry[0]);
		if ((dataArry != null) && (dataArry[0].equals("1"))) {
			this.activity.popupLayer.setAnimation(AnimationUtils
					.loadAnimation(this.activity.getApplicationContext(),
							R.anim.push_left_out));
			this.activity.popupLayer.setVisibility(View.GONE);
			// A row whose first field is "1" must have a second "###" field, or this index throws.
			if (dataArry[1].indexOf("(") != -1) {
				menu.add(0, 0, 0, "删除组聊消息");
				menu.add(0, 1, 0, "新增组成员");
				menu.add(0, 2, 0, "退出临时组");
			} else {
				menu.add(0, 0, 0, "创建临时组");
				menu.add(0, 1, 0, "显示临时组");
				menu.add(0, 2, 0, "显示团队成员");
				menu.add(0, 4, 0, "删除群聊消息");
				menu.add(0, 5, 0, "团队属性");
			}
		}
	}
}
