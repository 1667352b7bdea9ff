/*
 * Handles a failed member load by closing the loading dialog, showing a no-data toast, emptying
 * memberList and posting the activity's refresh runnable.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 加载失败
 */
final class DataErrorTask implements Runnable {

	final LoadDataThread loader;

	DataErrorTask(LoadDataThread loadDataThread) {
		this.loader = loadDataThread;
	}

	@Override
	public final void run() {
		this.loader.activity.loadDialog.dismiss();
		Toast.makeText(this.loader.activity, "无数据", Toast.LENGTH_SHORT).show();
		this.loader.activity.memberList.clear();
		this.loader.activity.uiHandler.post(this.loader.activity.createRefreshRunnable());
	}
}
