package cn.valvara.gartador.main;

import android.view.View;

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
     * Hides the list and shows the tip text in its place.
     */
    public final void run()
    {
        activity.pl1.setVisibility(View.GONE);
        activity.t.setVisibility(View.VISIBLE);
        activity.t.setText("\u6682\u65F6\u6CA1\u6709\u8BB0\u5F55");
    }
}
