/*
 * Writes the fixed text meaning "purely fictional" into ad4 of the activity reached through the
 * owner chain.
 */
package cn.valvara.gartador.main;

final class SetPureVirtualTextRunnable
  implements Runnable
{
  final GuideStepsRunnable owner;

  SetPureVirtualTextRunnable(GuideStepsRunnable owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.owner.owner.owner.activity.ad4.setText("纯属虚构");
  }
}
