/*
 * Worker thread started by HRItemClickListener. It calls HRActivity.requestRecords with the
 * AppConfig user id, getBgPath and the selected name, then posts HRDismissDialogTask to close the
 * loading dialog.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class HRLoadThread extends Thread {
	/**
	 * 外部方法的引用。
	 */
	final HRItemClickListener listener;

	/**
	 * 构造器。
	 */
	HRLoadThread(final HRItemClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		HRActivity.requestRecords(listener.activity,
				AppConfig.getUserId(),
				AppConfig.getBgPath(),
				listener.activity.selectedName, "GetDepartHR");
		// Posted to the handler because dialogs must be touched on the UI thread, not on this
		// worker.
		listener.activity.handler.post(new HRDismissDialogTask(this));
	}
}
