/*
 * Holds bcActivity only to reach playLayout. HidePanelListenerB has the same body; both close the
 * panel that PhoneClickListener makes visible.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * Hides the two-number panel with View.GONE.
 */
final class HidePanelListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.playLayout.setVisibility(View.GONE);
    }

    final bcActivity activity;

    HidePanelListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
