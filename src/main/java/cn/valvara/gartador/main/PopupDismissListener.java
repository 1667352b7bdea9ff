package cn.valvara.gartador.main;

final class PopupDismissListener
        implements android.widget.PopupWindow.OnDismissListener
{

    final questGlActivity activity;

    PopupDismissListener(questGlActivity questglactivity)
    {
        super();
        activity = questglactivity;
    }

    /**
     * Runs the same steps as PopupConfirmClickListener when the popup closes. popWindow must not
     * be null here.
     */
    public final void onDismiss()
    {
        questGlActivity.resetPopupReady(activity);
        activity.popWindow.dismiss();
        if(activity.popAdapter != null)
        {
            questGlActivity.clearPopAdapter(activity);
        }
        questGlActivity.clearPopWindow(activity);
    }
}
