/*
 * Closes the progress dialog, ignoring any exception, then tells the activity's adapter to redraw
 * if one has been set.
 */
package cn.valvara.gartador.friend;

final class NotifyAdapterTask implements Runnable {
	NotifyAdapterTask(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

	final GRgetActivity activity;
}
