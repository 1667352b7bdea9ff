/*
 * Handles a click on a row's document icon. It posts DocResetRunnable to reset the tab buttons,
 * then opens FrienddownActivityback. The extras are list index 1, index 6 as guan when the list
 * has more than six entries (otherwise empty), the counter, the team name from downList and the
 * type 文档.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class DocClickListener implements View.OnClickListener {
	DocClickListener(FriendListAdapter listAdapter) {
		adapter = listAdapter;
	}

	public final void onClick(View view) {
		adapter.activity.handler.post(new DocResetRunnable(this));
		Intent intent = new Intent(adapter.activity, FrienddownActivityback.class);
		
		try
		{
						intent.putExtra("list", adapter.list.get(1));
	 				if(adapter.list.size()>6)
			    	    {
	 					intent.putExtra("guan",adapter.list.get(6));
			    	    }
	 					else
			    	    {
			    	    intent.putExtra("guan","");
			    	    }
		}
		catch (Exception e)
		{
			// If reading index 1 throws, only list is set, to empty, and guan is never put.
			intent.putExtra("list", "");
		}
		intent.putExtra("selectflag", adapter.activity.counter);
		intent.putExtra("team", adapter.activity.downList.getText().toString());
		intent.putExtra("type", "文档");
		adapter.activity.startActivity(intent);
	}
	 final FriendListAdapter adapter;
}
