/*
 * Reloads the activity's records with argument "0" off the UI thread, then closes the data dialog
 * and ignores dismissal errors.
 */
package cn.valvara.gartador.main;

final class RefreshAttThread extends Thread
{
  final ShowProgressClickListener2 owner;

  RefreshAttThread(ShowProgressClickListener2 owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    attActivity.loadRecords(this.owner.owner, "0");
    try
    {
      this.owner.owner.dataDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
