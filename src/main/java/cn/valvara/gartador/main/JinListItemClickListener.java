/*
 * Opens the item tapped in the chat list. The tapped QuestInfo's fields are first saved through
 * JinStore. An id without "WF_" opens the chat activity with a bundle of group name, phone, member
 * group, display name and team service. An id containing "WF_" opens WFinfoActivity with four
 * extras. Any exception, including a position outside chatItems, is logged through
 * JinActivity.logError and the tap is dropped.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.gartador.more.WFinfoActivity;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 列表项点击处理。
 * 
 * 
 */
final class JinListItemClickListener implements AdapterView.OnItemClickListener {
	final private JinActivity activity;

	JinListItemClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {

		try {
			final QuestInfo info = activity.chatItems.get(position);
			final JinStore store = new JinStore(activity);
			// 打开
			store.open();
			// 写库
			store.saveRecord(info.getId(), info.getName(), info
					.getDownloadCount(), info.getHaveCount(), info
					.getEndTime(), info.getStatus());
			// 关闭
			store.close();

			// indexOf finds "WF_" anywhere in the id, not only at the start, so "X_WF_1" also goes
			// to WFinfoActivity.
			if (info.getId().indexOf("WF_") == -1) {
				final Bundle bundle = new Bundle();
				bundle.putString("KEY_GroupName", info.getId());

				bundle.putString("KEY_Phone", info.getName());

				bundle.putString("KEY_Member_group", info.getDownloadCount());

				// The branches are tested in order. A name under 2 characters with download count
				// "0" uses the id, and with any other non-empty count uses the count. A name over
				// 2 characters uses the status. Every other case, including the id "JustForSystem"
				// or a name of exactly 2 characters, uses the status with a prefix chosen by
				// endTime.
				if (info.getName().length() < 2
						&& info.getDownloadCount().equals("0") &&
						!(info.getId().equals("JustForSystem"))) {
				
					bundle.putString("KEY_Name", info.getId());
				} else if (info.getName().length() < 2
						&& info.getDownloadCount().length() > 0 &&
						!(info.getId().equals("JustForSystem"))) {
				
					bundle.putString("KEY_Name", info.getDownloadCount());

				} else if (
				info.getName().length() > 2
						&&
						!(info.getId().equals("JustForSystem"))
				) {

					bundle.putString("KEY_Name", info.getStatus());
				} else if (info.getEndTime().equals("客服")) { // 如果是客服
					bundle.putString("KEY_Name",
							"[客服在线]" + info.getStatus());
				} else {
					// 求助者
					bundle.putString("KEY_Name",
							"[求助者]" + info.getStatus());
				}
				// The team service value is looked up by the item id.
				bundle.putString("KEY_team_service",
						JinActivity.lookupValue(info.getId()));

				Intent intent = new Intent(ActivityNames.chatActivity);
				intent.putExtras(bundle);
				activity.startActivity(intent);

			} else {
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(),
						WFinfoActivity.class);
				intent.putExtra("id", info.getHaveCount());
				intent.putExtra("type", info.getEndTime());
				intent.putExtra("info", info.getStatus());
				intent.putExtra("mg", info.getDownloadCount());
				activity.startActivity(intent);
			}
		} catch (Exception ex) {
			JinActivity.logError("Jin2", ex);
		}
	}
}
