package cn.valvara.gartador.friend;

/**
 * Runs access$2200 on this thread instead of the caller's.
 */
final class GetLoadThread extends Thread {
	public final void run() {
		GRgetActivity.access$2200(this.activity);

	}
	GetLoadThread(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
