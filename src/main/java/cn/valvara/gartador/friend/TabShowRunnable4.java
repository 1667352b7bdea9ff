/*
 * Posted by TabClickListener2 500 ms after tab 3 is chosen. The file list is refreshed before the
 * al_on fade-in, so the new contents are what fade in.
 */
package cn.valvara.gartador.friend;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class TabShowRunnable4 implements Runnable
{
	final TabClickListener2 listener;

	TabShowRunnable4(TabClickListener2 listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		GRBackActivity.refreshFileList(this.listener.activity);
		this.listener.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.listener.activity.getApplicationContext(), R.anim.al_on));
	}
}
