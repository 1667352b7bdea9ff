/*
 * Dismisses the processing dialog of the activity reached through a FolderCreateThread, and
 * swallows any exception from dismiss.
 */
package cn.valvara.gartador.friend;

final class DismissProgressOne implements Runnable {
	DismissProgressOne(final FolderCreateThread holder) {
		this.holder = holder;
	}
	public final void run() {
		try {
			this.holder.listener.activity.processingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	final FolderCreateThread holder;
}
