/*
 * Starts the scripted group-creation demo: it animates the first hint for 1000 ms, then queues
 * GuideStep2Task 1200 ms later.
 */
package cn.valvara.gartador.member;

final class GuideStep1Task
  implements Runnable
{
  final GroupActivity activity;

  GuideStep1Task(GroupActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.demoGuide.animateHint("输入新建组名", 0.0D, -3.0D, 0.0D, -7.0D, 1000);
    this.activity.handler.postDelayed(new GuideStep2Task(this), 1200L);
  }
}
