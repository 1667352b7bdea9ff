/*
 * Demo step that switches to the saved-card list much like SwitchToSavedClickListener. It sets
 * viewMode to 2, hides the edit layout, reloads the cards and shows the list, then posts
 * ShowSavedHintRunnable a second later. Ten parent hops lead back to ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowArchiveEnterRunnable implements Runnable {

	final ShowArchiveHintRunnable parent;

	ShowArchiveEnterRunnable(ShowArchiveHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		// 切换到名片档案列表
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.viewMode = 2;
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.editLayout.setVisibility(View.GONE);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.loadCards(); 
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.listLayout.setVisibility(View.VISIBLE);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowSavedHintRunnable(this),
				1000);
	}
}
