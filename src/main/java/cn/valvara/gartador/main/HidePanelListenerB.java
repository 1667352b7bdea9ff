/*
 * Sets playLayout to GONE, closing the two-number panel that PhoneClickListener shows. It has the
 * same effect as HidePanelListener.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HidePanelListenerB
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.playLayout.setVisibility(View.GONE);
    }

    final bcActivity activity;

    HidePanelListenerB(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
