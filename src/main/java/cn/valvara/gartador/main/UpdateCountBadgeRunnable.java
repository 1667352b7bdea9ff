package cn.valvara.gartador.main;

import android.view.View;

final class UpdateCountBadgeRunnable
        implements Runnable
{

    final questGlActivity activity;

    UpdateCountBadgeRunnable(questGlActivity questglactivity)
    {
        super();
        activity = questglactivity;
    }

    /**
     * The badge is visible only when quests is non-empty. Its text is always set to the current
     * size, including 0.
     */
    public final void run()
    {
        if(activity.quests.size() > 0)
        {
            activity.comeText.setVisibility(View.VISIBLE);
        } else
        {
            activity.comeText.setVisibility(View.GONE);
        }
        activity.comeText.setText((new StringBuilder(String.valueOf(activity.quests.size()))).toString());
    }
}
