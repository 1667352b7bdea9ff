/*
 * Forwards every click to the welcome activity's static onViewClicked, passing along the clicked
 * view so that one method can handle several buttons.
 */
package cn.gartador.weibo;

import android.view.View;

final class WelcomeButtonClickListener implements View.OnClickListener {
	final wywelActivity activity;

	WelcomeButtonClickListener(wywelActivity welcomeActivity)
	{
		this.activity = welcomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		wywelActivity.onViewClicked(activity, view);
	}
}
