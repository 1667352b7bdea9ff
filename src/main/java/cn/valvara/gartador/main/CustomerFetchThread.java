/*
 * Background thread that loads customers for the owning listener's activity through
 * CLActivity.loadCustomers. Any exception is logged and posts a connection-failure runnable to the
 * activity's handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class CustomerFetchThread extends Thread
{
  final ShowLoadingClickListener owner;

  CustomerFetchThread(ShowLoadingClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      CLActivity.loadCustomers(owner.activity, "GetCustomer");
    }
    catch (Exception e)
    {
      Log.e("error", "err", e);
      owner.activity.handler.post(new ConnectFailToastRunnable2(this));
    }
    // Posted after both success and failure, so the dialog is dismissed either way.
    owner.activity.handler.post(new DismissUpsaledayDialogRunnable(this));
  }
}
