/*
 * Posted by TabClickListener2 500 ms after tab 1 is chosen. It refreshes the file list before the
 * al_on fade-in, so the list reappears with its new contents.
 */
package cn.valvara.gartador.friend;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class TabShowRunnable2 implements Runnable
{
	final TabClickListener2 listener;

	TabShowRunnable2(TabClickListener2 listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		GRBackActivity.refreshFileList(this.listener.activity);
		this.listener.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.listener.activity.getApplicationContext(), R.anim.al_on));
	}
}
