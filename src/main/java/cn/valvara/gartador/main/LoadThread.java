/*
 * Background thread that calls fetchSettings on the activity, posts SetAdapterTask whatever the
 * result, then posts DismissDialogTask4 on success or LoadFailTask on failure.
 */
package cn.valvara.gartador.main;

final class LoadThread extends Thread
{
  final TeamOpActivity activity;

  LoadThread(TeamOpActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    boolean bool = this.activity.fetchSettings();
    // The adapter is set in both cases, before the dialog or failure task is queued.
    this.activity.handler.post(new SetAdapterTask(this));
    if (bool)
    {
      this.activity.handler.post(new DismissDialogTask4(this));
      return;
    }
    this.activity.handler.post(new LoadFailTask(this));
  }
}
