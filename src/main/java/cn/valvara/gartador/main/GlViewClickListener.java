/*
 * Forwards each click to the activity's onClick, behaving the same way as GlClickListener.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class GlViewClickListener implements View.OnClickListener
{
	final questGlActivity activity;

	GlViewClickListener(questGlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.onClick(v);
	}
}
