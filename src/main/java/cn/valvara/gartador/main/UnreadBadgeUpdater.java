/*
 * Syncs the comeText badge with the size of the activity's quests list. The badge is visible when
 * the list is non-empty and gone when it is empty, and its text is set to the count in both cases.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class UnreadBadgeUpdater implements Runnable
{
	final questGlActivity activity;

	UnreadBadgeUpdater(questGlActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		if (this.activity.quests.size() > 0)
		{

			activity.comeText.setVisibility(TextView.VISIBLE);
		}
		else
		{
			activity.comeText.setVisibility(TextView.GONE);
		}
		activity.comeText.setText(new StringBuilder().append(this.activity.quests.size()).toString());
	}
}
