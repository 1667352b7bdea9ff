/*
 * Reports a load timeout by closing the loading dialog and showing a toast. memberList and the
 * list view are left as they were.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 加载超时
 */
final class DataTimeoutTask implements Runnable {

	final LoadDataThread loader;

	DataTimeoutTask(LoadDataThread loadDataThread) {
		this.loader = loadDataThread;
	}

	@Override
	public final void run() {
		this.loader.activity.loadDialog.dismiss();
		Toast.makeText(this.loader.activity, "加载超时", Toast.LENGTH_SHORT).show();
	}
}
