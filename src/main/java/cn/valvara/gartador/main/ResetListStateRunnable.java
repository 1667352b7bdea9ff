/*
 * Resets the customer list screen: reaches the activity through a chain of parent and owner links
 * from the ShowThanksRunnable, clears customers and refreshes cadapter where each exists, hides
 * pl1 and demoView, and shows t with a waiting-for-data message.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ResetListStateRunnable implements Runnable {
	final ShowThanksRunnable holder;

	ResetListStateRunnable(ShowThanksRunnable holder) {
		this.holder = holder;
	}

	public final void run() {
		// The null checks let this run before the list or adapter has been created.
		if (holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.customers != null) {
			holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.customers.clear();
		}
		if (holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.cadapter != null) {
			holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.cadapter.notifyDataSetChanged();
		}
		holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.pl1.setVisibility(View.GONE);
		holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.t.setVisibility(View.VISIBLE);
		holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.t.setText("等待获取数据");
		holder.parent.parent.owner.owner.controller.owner.owner.owner.activity.demoView.setVisibility(View.GONE);
	}
}
