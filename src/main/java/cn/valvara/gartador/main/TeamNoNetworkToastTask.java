/*
 * Posted to the UI thread by LoadTeamThread when no network is available, to show a short
 * no-network toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TeamNoNetworkToastTask implements java.lang.Runnable {

    final LoadTeamThread loadThread;
	TeamNoNetworkToastTask(LoadTeamThread loadThread) {
		super();
        this.loadThread = loadThread;
	}
	
	public final void run() {
		Toast.makeText(loadThread.activity, "无网络",
				Toast.LENGTH_SHORT).show();
	}
}
