/*
 * Click listener that, when the activity has a popup, saves the selection, dismisses the popup,
 * clears the pop adapter if one exists and refreshes the title.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PopupClickListener2 implements View.OnClickListener
{
  final TeamStyleActivity activity;

  PopupClickListener2(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // With no popup created yet, the click does nothing.
    if (this.activity.popup != null)
    {
    	TeamStyleActivity.saveSelection(activity);
    	activity.popup.dismiss();
      if (this.activity.popAdapter != null)
    	  TeamStyleActivity.clearPopAdapter(this.activity);
      TeamStyleActivity.refreshTitle(this.activity);
    }
  }
}
