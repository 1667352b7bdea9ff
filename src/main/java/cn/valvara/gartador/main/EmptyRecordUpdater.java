package cn.valvara.gartador.main;

final class EmptyRecordUpdater
        implements Runnable
{

    final CLActivity activity;

    EmptyRecordUpdater(CLActivity clactivity)
    {
        super();
        activity = clactivity;
    }

    /**
     * Hides the list (8 is GONE) and shows the tip text in its place (0 is VISIBLE).
     */
    public final void run()
    {
        activity.pl1.setVisibility(8);
        activity.t.setVisibility(0);
        activity.t.setText("\u6682\u65F6\u6CA1\u6709\u8BB0\u5F55");
    }
}
