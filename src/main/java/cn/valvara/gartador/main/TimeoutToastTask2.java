/*
 * Posted to the UI thread by LoadProfileThread when the profile reply is "timeout", to show a
 * short timeout toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastTask2 implements java.lang.Runnable {

	final LoadProfileThread loadThread;

	TimeoutToastTask2(LoadProfileThread loadThread) {
		super();
		this.loadThread = loadThread;
	}

	public final void run() {
		Toast.makeText(this.loadThread.activity, "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
