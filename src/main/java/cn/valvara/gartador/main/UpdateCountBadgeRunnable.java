package cn.valvara.gartador.main;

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
            activity.comeText.setVisibility(0);
        } else
        {
            activity.comeText.setVisibility(8);
        }
        activity.comeText.setText((new StringBuilder(String.valueOf(activity.quests.size()))).toString());
    }
}
