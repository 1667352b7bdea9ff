package cn.valvara.gartador.main;

final class RefreshAttThread2 extends Thread
{
  final ShowProgressClickListener22 owner;

  RefreshAttThread2(ShowProgressClickListener22 owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    // Blocks until loadRecords returns, then closes dataDialog; dismiss errors are ignored.
    attActivity.loadRecords(this.owner.owner, "1");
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
