/*
 * Shows the size of LinShiActivity.cloneMemberList in titleCome and hides the label when the list
 * is empty. Unlike ConnectStateUpdater, it neither reloads the list nor changes the connection
 * icon.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class UnreadCountUpdater implements Runnable
{
  UnreadCountUpdater(LinShiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (this.activity.cloneMemberList.size() > 0)
      this.activity.titleCome.setVisibility(View.VISIBLE);
    else {
    	this.activity.titleCome.setVisibility(View.GONE);
    }

    this.activity.titleCome.setText(new StringBuilder(String.valueOf(this.activity.cloneMemberList.size())).toString());
  }

  final LinShiActivity activity;
}
