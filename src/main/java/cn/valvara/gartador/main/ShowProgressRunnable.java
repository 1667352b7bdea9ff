/*
 * Shows the dialog builder that SaveTeamInfoClickListener prepared, once SubmitTeamInfoThread
 * posts this runnable to the handler.
 */
package cn.valvara.gartador.main;

final class ShowProgressRunnable implements Runnable {
  
 final SubmitTeamInfoThread owner;
	ShowProgressRunnable(SubmitTeamInfoThread owner) {
	   this.owner = owner;	
	}
    public final void run()
    {
    	owner.owner.activity.dialogBuilder.show();
    }
}
