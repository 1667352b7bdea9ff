/*
 * Switches the activity's list between six tabs. Clicking a tab other than the current one stores
 * its index in tabIndex and fades the list out with al_off. 500 ms later a task repopulates the
 * list: tabs 0 to 4 use TabShowRunnable1 to 5, and tab 5 uses AnimStartTask. Clicking the tab
 * already shown does nothing.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class TabClickListener2 implements View.OnClickListener
{
	final GRBackActivity activity;

	TabClickListener2(GRBackActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Clicks are ignored until itemList is loaded.
		if (this.activity.itemList != null) {
			// Ids other than the six tab layouts fall through with no effect.
			switch (view.getId())
			{
				case R.id.grb_main_img1lay:
					// tabIndex is set before the task is posted, so the task and any later click
					// see the new tab. The check also keeps repeat clicks on the same tab from
					// queueing another refresh.
					if (this.activity.tabIndex != 0) {
						this.activity.tabIndex = 0;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						// The 500 ms delay lets the fade-out play before the list content changes.
						this.activity.handler.postDelayed(new TabShowRunnable1(this), 500L);
					}
					break;
				case R.id.grb_main_img2lay:
					if (this.activity.tabIndex != 1) {
						this.activity.tabIndex = 1;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						this.activity.handler.postDelayed(new TabShowRunnable2(this), 500L);
					}
					break;
				case R.id.grb_main_img3lay:
					if (this.activity.tabIndex != 2) {
						this.activity.tabIndex = 2;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						this.activity.handler.postDelayed(new TabShowRunnable3(this), 500L);
					}
					break;
				case R.id.grb_main_img4lay:
					if (this.activity.tabIndex != 3) {
						this.activity.tabIndex = 3;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						this.activity.handler.postDelayed(new TabShowRunnable4(this), 500L);
					}
					break;
				case R.id.grb_main_img5lay:
					if (this.activity.tabIndex != 4) {
						this.activity.tabIndex = 4;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						this.activity.handler.postDelayed(new TabShowRunnable5(this), 500L);
					}
					break;
				case R.id.grb_main_img6lay:
					if (this.activity.tabIndex != 5) {
						this.activity.tabIndex = 5;
						this.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.al_off));
						this.activity.handler.postDelayed(new AnimStartTask(this), 500L);
					}
				break;
			}
		}
	}
}
