package cn.valvara.gartador.main;

import android.view.View;

/**
 * Click handler that only closes the owning questGlActivity.
 */
final class FinishClickListener
        implements android.view.View.OnClickListener
{

    final questGlActivity activity;

    FinishClickListener(questGlActivity questglactivity)
    {
        super();
        activity = questglactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
