/*
 * Runnable run on the activity's handler that builds a new TeamOpAdapter for the loader's activity
 * and sets it on teamOpList, replacing any earlier adapter.
 */
package cn.valvara.gartador.main;

final class SetAdapterTask implements Runnable
{
  final LoadThread loader;

  SetAdapterTask(LoadThread loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    TeamOpAdapter adapter = new TeamOpAdapter(this.loader.activity);
    this.loader.activity.teamOpList.setAdapter(adapter);
  }
}
