/*
 * Runs on the activity handler after TeamMembersFetchThread and rebuilds friendList from the reply
 * stored as AppConfig's channel name. A reply whose first "|" field is "OK" or "ok" fills the list
 * with the remaining fields, then either builds a new adapter (mode 10) or refreshes the existing
 * one (mode 20). Both outer branches dismiss the progress dialog.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.valvara.gartador.util.AppConfig;

final class TeamMembersUpdater implements Runnable {

	final TeamMembersFetchThread fetcher;
	private final int mode;

	TeamMembersUpdater(TeamMembersFetchThread fetcher, int mode) {
		this.fetcher = fetcher;
		this.mode = mode;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		// Empties friendList in place before the new reply is added, because removing a copy of
		// every element leaves the list empty.
		if (this.fetcher.activity.friendList.size() != 0) {
			List remove = new ArrayList();
			for (String addItem : (List<String>) this.fetcher.activity.friendList) {
				remove.add(addItem);
			}
			this.fetcher.activity.friendList.removeAll(remove);
		}

		String conn = AppConfig.getChannelName();
		if (!conn.equals("timeout")) {
			// Example: "ok|A|B" splits into ["ok", "A", "B"]; an empty reply splits into [""] and
			// takes the branch that shows emptyList.
			String[] sArray = conn.split("\\|");

			Log.d("TAG", "result长=" + conn);

			if (!sArray[0].equals("OK") && !sArray[0].equals("ok")) {
				if (conn.equals("")) {
					this.fetcher.activity.flistView.setVisibility(View.GONE);
					this.fetcher.activity.emptyList.setVisibility(View.VISIBLE);
				} else if (conn.equals("timeout")) {
					this.fetcher.activity.friendList.clear();
					Toast.makeText(this.fetcher.activity, "连接超时", Toast.LENGTH_SHORT).show();
				}

			} else {
				FriendActivityback temp = this.fetcher.activity;
				this.fetcher.activity.flistView.setVisibility(View.VISIBLE);
				temp.emptyList.setVisibility(View.GONE);

				// the first field is the status, the rest are list entries
				for (int i = 0; i < sArray.length; ++i) {
					// For "ok|A|B", this adds "A" and "B".
					if (i > 0) {
						temp.friendList.add(sArray[i]);
					}
				}

				Log.d("TAG",
						"result后长=" + temp.friendList.size());

				// On firstRun, mode becomes 10, so a new FriendListAdapter is created and set on
				// flistView instead of the existing adapter being refreshed.
				if (temp.firstRun) {
					mode = 10;
				}

				String item;
				if (mode == 10) {
					temp.resetListView();
					temp.adapter = new FriendListAdapter(this.fetcher.activity, this.fetcher.activity,
							temp.friendList);

					temp.adapter.padList(temp.friendList);
					
					temp.flistView.setAdapter(temp.adapter);
				} else if (mode == 20) {
					Iterator iterator = temp.friendList
							.iterator();

					while (iterator.hasNext()) {
						item = (String) iterator.next();
						Log.d("TAG", "列表内容:" + item);
					}

					temp.adapter.padList(temp.friendList);
					temp.adapter.notifyDataSetChanged();
				}
			}
			
			this.fetcher.activity.progressDialog.dismiss();
		}
		else{
			this.fetcher.activity.progressDialog.dismiss();
			this.fetcher.activity.friendList.clear();
			Toast.makeText(this.fetcher.activity, "连接超时", Toast.LENGTH_SHORT).show();
		}
	}
}
