/*
 * Runs the same cleanup steps when the popup is dismissed. The context menu is unregistered, the
 * list refresh is posted if an adapter exists, and the state is reset. There is no null check
 * here.
 */
package cn.valvara.gartador.main;

final class StylePopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{
     final TeamGetStyleActivity activity;
   StylePopupDismissListener(TeamGetStyleActivity activity) {
	   this.activity = activity;
   }
    public final void onDismiss()
    {
    	 activity.unregisterPopupContextMenu();
         activity.popupWindow.dismiss();
        if(activity.popAdapter != null)
        	activity.postPopListRun();
        activity.resetPopupState();
    }
}
