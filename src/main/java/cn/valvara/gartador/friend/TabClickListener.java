/*
 * Switches the file list between six tabs. A click on one of the six tab layouts sets
 * activity.tabType to a value from 0 to 5 at once, plays al_off on treeList and posts the matching
 * TabSwitchRunnable 500 ms later, which refreshes the tab and plays al_on. Clicking the tab that
 * is already selected, or clicking while statList is null, changes nothing, but the current
 * tabType is logged in every case.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class TabClickListener implements View.OnClickListener {
	TabClickListener(final CSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.statList != null) {
			switch (view.getId()) {
			case R.id.cs_main_img1lay:
				// tabType changes before the delayed runnable runs, so two quick clicks on
				// different tabs post two runnables that both see the later value.
				if (activity.tabType != 0) {
					activity.tabType = 0;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableOne(this), 500L);
					break;
					
				}
				break;
			case R.id.cs_main_img2lay:
				if (activity.tabType != 1) {
					activity.tabType = 1;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableTwo(this), 500L);
					break;
				}
				break;
			case R.id.cs_main_img3lay:
				if (activity.tabType != 2) {
					activity.tabType = 2;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableThree(this), 500L);
					break;
				}
				break;
			case R.id.cs_main_img4lay:
				if (activity.tabType != 3) {
					activity.tabType = 3;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableFour(this), 500L);
					break;
				}
				break;
			case R.id.cs_main_img5lay:
				if (activity.tabType != 4) {
					activity.tabType = 4;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableFive(this), 500L);
					break;
				}
				break;
			case R.id.cs_main_img6lay:
				if (activity.tabType != 5) {
					activity.tabType = 5;
					activity.treeList.startAnimation(AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.al_off));
					activity.uiHandler.postDelayed(
							new TabSwitchRunnableSix(this), 500L);
					break;
				}
				break;
			}
		}
		Log.d("CST", "cst:" + this.activity.tabType);
	}

	final CSActivity activity;
}
