package cn.valvara.gartador.main;

import android.view.View;

final class PopupConfirmClickListener
        implements android.view.View.OnClickListener
{

    final questGlActivity activity;

    PopupConfirmClickListener(questGlActivity questglactivity)
    {
        super();
        activity = questglactivity;
    }

    /**
     * Does nothing without a popup. Otherwise it runs the before hook, dismisses, refreshes the
     * adapter if present, then runs the after hook, in that order.
     */
    public final void onClick(View view)
    {
        if(activity.popWindow == null)
        {
            return;
        } else
        {
            questGlActivity.resetPopupReady(activity);
            activity.popWindow.dismiss();
            if(activity.popAdapter != null)
            {
                questGlActivity.clearPopAdapter(activity);
            }
            questGlActivity.clearPopWindow(activity);
            return;
        }
    }
}
