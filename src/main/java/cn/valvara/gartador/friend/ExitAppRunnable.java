/*
 * Calls CSActivity.resetRemoteLoginFlag, interrupts the given worker after a 200 ms pause, then
 * starts the login intent action and finishes the activity.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitAppRunnable implements Runnable{
	  final CancelSyncClickListener owner;

	  private final Thread worker;

	  ExitAppRunnable(CancelSyncClickListener owner,Thread worker){
	   this.owner=owner;
	   this.worker=worker;
	  }

		@Override
		public final void run() {
			CSActivity.resetRemoteLoginFlag(owner.activity);
			try {
				Thread.sleep(200);
				worker.interrupt();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Intent showCS=new Intent(ActivityNames.loginActivity);
		    owner.activity.startActivity(showCS);
			owner.activity.finish();
		}
	 }
