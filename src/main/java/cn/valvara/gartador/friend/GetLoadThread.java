package cn.valvara.gartador.friend;

/**
 * Runs loadDownloadList on this thread instead of the caller's.
 */
final class GetLoadThread extends Thread {
	public final void run() {
		GRgetActivity.loadDownloadList(this.activity);

	}
	GetLoadThread(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
