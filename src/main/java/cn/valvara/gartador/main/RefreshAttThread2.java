package cn.valvara.gartador.main;

final class RefreshAttThread2 extends Thread
{
  final ShowProgressClickListener22 owner;

  RefreshAttThread2(ShowProgressClickListener22 paramShowProgressClickListener22)
  {
    this.owner = paramShowProgressClickListener22;
  }

  public final void run()
  {
    // Blocks until access$1700 returns, then closes waitDialog; dismiss errors are ignored.
    attActivity.access$1700(this.owner.owner, "1");
    try
    {
      this.owner.owner.waitDialog.dismiss();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
