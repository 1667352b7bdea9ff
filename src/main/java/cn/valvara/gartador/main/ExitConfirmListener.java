/*
 * On the confirm button, lets the dialog close through TeamActivity.allowDialogDismiss. It then
 * posts an ExitRedirectRunnable on the activity's handler, handing over the thread given at
 * construction so that runnable can interrupt it.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

// Referenced classes of package cn.valvara.gartador.main:
//          TeamActivity

final class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

	final TeamActivity activity;
	 private final Thread thread;
	 ExitConfirmListener(TeamActivity activity, Thread thread) {
		 this.activity = activity;
		 this.thread = thread;
	 }

    public final void onClick(DialogInterface dialog, int which)
    {
     
        TeamActivity.allowDialogDismiss(dialog);
        this.activity.handler.post(new ExitRedirectRunnable( this, thread));
    }

}
