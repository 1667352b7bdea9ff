/*
 * Handles a click on the 其他 icon. It posts OtherResetRunnable to reset the tab state, then opens
 * FrienddownActivityback with list index 4, index 6 as guan when the list has more than six
 * entries (otherwise empty), the counter, the team name from downList and the type 其他.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class OtherClickListener implements View.OnClickListener {
	OtherClickListener(FriendListAdapter listAdapter) {
		adapter = listAdapter;
	}

	public final void onClick(View view) {
		adapter.activity.handler.post(new OtherResetRunnable(this));
		Intent intent = new Intent(adapter.activity,
				FrienddownActivityback.class);
		try {
			intent.putExtra("list", adapter.list.get(4));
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
		intent.putExtra("type", "其他");
		adapter.activity.startActivity(intent);  
		  
	}

	final FriendListAdapter adapter;
}
