/*
 * Dialog button listener for one chat row. It reads the QuestInfo at index and calls
 * deleteByTeamGroupAndSelf with its id, download count and name. It then clears chatItems, refills
 * them through loadMessages and notifies the adapter. The index must still be valid in chatItems
 * when the button is pressed.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

import cn.valvara.gartador.db.JinStore;

final class JinDeleteRecordListener implements DialogInterface.OnClickListener {
	final JinActivity activity;

	/**
	 * 索引。
	 */
	private final int index;

	JinDeleteRecordListener(final JinActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// 获取数据集中对应的数据项

		QuestInfo questInfo = activity.chatItems.get(index);
		// 打开

		JinStore store = new JinStore(activity.getApplicationContext());
		store.open();
		// 按团队删除

		store.deleteByTeamGroupAndSelf(questInfo.getId(), questInfo
				.getDownloadCount(), questInfo.getName());
		// 关闭
		store.close();

		// 更新列表

		activity.chatItems.clear();
		// The list is rebuilt from loadMessages rather than by removing one entry.
		activity.loadMessages();
		activity.chatAdapter.notifyDataSetChanged();

	}
}
