package cn.valvara.gartador.main;

import android.view.View;

/**
 * Hides the two-number panel; 8 is View.GONE.
 */
final class HidePanelListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.playLayout.setVisibility(8);
    }

    final bcActivity activity;

    HidePanelListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
