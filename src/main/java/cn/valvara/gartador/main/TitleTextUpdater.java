/*
 * Runnable that follows four owner links from its GuideStepsRunnable to an activity and calls
 * setText with a fixed string on its c field.
 */
package cn.valvara.gartador.main;

final class TitleTextUpdater implements Runnable
{
  final GuideStepsRunnable owner;

  TitleTextUpdater(GuideStepsRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    this.owner.owner.owner.owner.activity.c.setText("中国微软公司");
  }
}
