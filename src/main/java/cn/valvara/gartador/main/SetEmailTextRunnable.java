/*
 * Writes a fixed sample email string into ad3 of the activity reached by following the owner
 * chain.
 */
package cn.valvara.gartador.main;

final class SetEmailTextRunnable
  implements Runnable
{
  final GuideStepsRunnable owner;

  SetEmailTextRunnable(GuideStepsRunnable owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.owner.owner.owner.activity.ad3.setText("user@mail.example");
  }
}
