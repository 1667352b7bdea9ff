/*
 * Handles a click on the picture icon. It posts PictureResetRunnable to reset the tab state, then
 * opens FrienddownActivityback with list index 0, index 6 as guan when the list has more than six
 * entries (otherwise empty), the counter, the team name from downList and the type 图片.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class PictureClickListener implements View.OnClickListener {
	PictureClickListener(FriendListAdapter listAdapter) {
		adapter = listAdapter;
	}

	public final void onClick(View view) {
		adapter.activity.handler.post(new PictureResetRunnable(this));
		Intent intent = new Intent(adapter.activity,
				FrienddownActivityback.class);
		try {
			intent.putExtra("list", adapter.list.get(0));
			if (adapter.list.size() > 6) {
				intent.putExtra("guan", adapter.list.get(6));
			} else {
				intent.putExtra("guan", "");
			}
		} catch (Exception e) {
			intent.putExtra("list", "");
		}
		intent.putExtra("selectflag", adapter.activity.counter);
		intent.putExtra("team", adapter.activity.downList.getText()
				.toString());
		intent.putExtra("type", "图片");
		adapter.activity.startActivity(intent);
	}

	final FriendListAdapter adapter;
}
