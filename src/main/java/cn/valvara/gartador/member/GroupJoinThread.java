/*
 * Fetches a group's data off the UI thread after a group row is tapped, then either reports a
 * timeout or opens LinShiActivity for that group. The group title is read from the tapped
 * displayList entry. The reply is decoded with CodeCipher and saved as the channel name. UI work
 * (dismissing the dialog, showing the toast) goes through activity.handler, because run() executes
 * on this background thread. The progress dialog it closes is the one GroupOpenClickListener
 * stored in activity.progressDlg.
 */
package cn.valvara.gartador.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class GroupJoinThread extends Thread{
        final GroupOpenClickListener owner;
        private final int position;
        /**
         * Decoded server reply, kept in a field so it stays readable after run() returns.
         */
        String response;
        /**
         * Cleared once a reply has been handled or an exception was caught.
         */
        boolean running = true;
        
	GroupJoinThread(GroupOpenClickListener owner ,int position) {
		this.owner = owner;
		this.position = position;
		
	}
	public final void run() {
		try{
		// Writes the adapter's shared currentEntry field, which getView also overwrites for every
		// row it draws.
		owner.adapter.currentEntry = (String) owner.adapter.activity.displayList.get(position);
		// The group title is everything before "{", e.g. "Team{组}" gives "Team".
		int imageBegin = owner.adapter.currentEntry.indexOf("{");
		String groupname = owner.adapter.currentEntry
				.substring(0, imageBegin);
		response = CodeCipher.decode(ServerApi.fetchGroup(
				owner.adapter.activity.groupName, groupname));
		Context context = owner.adapter.activity.getApplicationContext();
		AppConfig.addTraffic(context, 0.416f);
		Log.i("TAG","result__________________"+response);
		// A reply of "timeout" or one starting with "ERROR" only dismisses the dialog and shows a
		// toast; nothing is split or stored.
		if(response.equals("timeout") || response.startsWith("ERROR")){
			owner.adapter.activity.handler.post(new JoinTimeoutRunnable(this));
			return;
		}
		// The reply is "|"-separated: the first field is the status and the second is passed on as
		// KEY_MGroupIM.
		String[] result = response.split("\\|");
		if (response != null) {
			AppConfig.setChannelName(response);
			running = false;

			if(result[0].equals("OK")){
				owner.adapter.activity.handler.post(new DismissDialogRunnable(this));
				String MGroupIM = result[1];
				Bundle bData = new Bundle();
				bData.putString("KEY_GroupName", owner.adapter.activity.groupName);
				bData.putString("KEY_MGroupIM", MGroupIM);
				bData.putString("KEY_MGtitle", groupname);
				Intent intentM = new Intent();
				intentM.setClass(owner.adapter.activity, LinShiActivity.class);
				intentM.putExtras(bData);
				owner.adapter.activity.startActivity(intentM);

			}
		}
		}catch(Exception ex){
			running = false;
		}
	}
}
