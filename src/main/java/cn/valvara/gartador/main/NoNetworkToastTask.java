/*
 * Posted to the UI thread by LoadProfileThread when no network is available, to show a short
 * no-network toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoNetworkToastTask implements java.lang.Runnable {

    final LoadProfileThread loadThread;
	NoNetworkToastTask(LoadProfileThread loadThread) {
		super();
        this.loadThread = loadThread;
	}
	
	public final void run() {
		Toast.makeText(loadThread.activity, "无网络",
				Toast.LENGTH_SHORT).show();
	}
}
