package cn.valvara.gartador.main;

import android.view.View;

final class ShowProgressClickListener2
  implements View.OnClickListener
{
  final attActivity owner;

  ShowProgressClickListener2(attActivity paramattActivity)
  {
    this.owner = paramattActivity;
  }

  public final void onClick(View paramView)
  {
    try
    {
      // The dialog is shown before the thread starts so it covers the whole refresh; show errors
      // are ignored.
      this.owner.dataDialog.show();
    }
    catch (Exception localException)
    {
    }
    new RefreshAttThread(this).start();
  }
}
