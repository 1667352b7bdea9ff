/*
 * OK-button handler for the team-load failure alert in TeamLoadedTask; it finishes the
 * TeamActivity reached through the load thread.
 */
package cn.valvara.gartador.main;

final class TeamFinishOnOkListener implements android.content.DialogInterface.OnClickListener {

    final TeamLoadedTask parentTask;
	TeamFinishOnOkListener(TeamLoadedTask parentTask) {
		super();
        this.parentTask = parentTask;
	}
	
	public final void onClick(android.content.DialogInterface dialog, int position) {
		parentTask.loadThread.activity.finish();
	}
}
