package cn.valvara.gartador.member;

final class UnreadCountUpdater implements Runnable
{
  UnreadCountUpdater(LinShiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // 0 and 8 are View.VISIBLE and View.GONE: the badge shows only when cached messages exist.
    if (this.activity.cloneMemberList.size() > 0)
      this.activity.titleCome.setVisibility(0);
    else {
    	this.activity.titleCome.setVisibility(8);
    }

    this.activity.titleCome.setText(new StringBuilder(String.valueOf(this.activity.cloneMemberList.size())).toString());
  }

  final LinShiActivity activity;
}
