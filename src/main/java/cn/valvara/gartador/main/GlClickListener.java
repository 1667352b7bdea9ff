/*
 * Forwards each click on the view it is set on to the activity's own onClick, so the activity
 * chooses the action by view.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class GlClickListener implements View.OnClickListener
{
	final questGlActivity activity;

	GlClickListener(questGlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		this.activity.onClick(v);
	}
}
