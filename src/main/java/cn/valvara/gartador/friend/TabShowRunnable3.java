/*
 * Posted by TabClickListener2 500 ms after tab 2 is chosen. It refreshes the file list first, then
 * fades the list back in with al_on.
 */
package cn.valvara.gartador.friend;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class TabShowRunnable3 implements Runnable
{
	final TabClickListener2 listener;

	TabShowRunnable3(TabClickListener2 listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		GRBackActivity.refreshFileList(this.listener.activity);
		this.listener.activity.listView.startAnimation(AnimationUtils.loadAnimation(this.listener.activity.getApplicationContext(), R.anim.al_on));
	}
}
