package cn.valvara.gartador.friend;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

/**
 * Runs 500 ms after a tab change. It calls refreshTab with tabType already updated, then plays
 * al_on.
 */
final class TabSwitchRunnableThree implements Runnable {
	TabSwitchRunnableThree(final TabClickListener tabClick) {
		this.tabClick = tabClick;
	}
	
	public final void run() {
		CSActivity.refreshTab(this.tabClick.activity);
		this.tabClick.activity.treeList.startAnimation(AnimationUtils.loadAnimation(
				this.tabClick.activity.getApplicationContext(), R.anim.al_on));
	}

	final TabClickListener tabClick;
}
