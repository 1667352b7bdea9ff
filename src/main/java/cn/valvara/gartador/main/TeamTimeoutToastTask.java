/*
 * Posted to the UI thread by LoadTeamThread when the server reply is "timeout", to show a short
 * timeout toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TeamTimeoutToastTask implements java.lang.Runnable {

    final LoadTeamThread loadThread;
	TeamTimeoutToastTask(LoadTeamThread loadThread) {
		super();
        this.loadThread = loadThread;
	}
	
	public final void run() {
		Toast.makeText(loadThread.activity, "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
