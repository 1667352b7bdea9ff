package cn.valvara.gartador.main;

/**
 * 关闭progress对话框，刷新列表
 * 
 * 
 */
final class DismissProgressAndReload implements Runnable {

	final bcActivity activity;

	DismissProgressAndReload(bcActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failing dismiss is ignored, so the card list still reloads.
	 */
	public final void run() {
		try {
			activity.downloadProgress.dismiss();
		} catch (Exception e) {
		}
		activity.loadCards();
	}
}
