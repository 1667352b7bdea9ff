/*
 * Runnable owned by a CsTimeoutThread: when the activity shows no dialog, it opens the login
 * screen and finishes the activity.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class BackToHomeTask implements Runnable {
	
    final CsTimeoutThread owner;

    BackToHomeTask(CsTimeoutThread outer) {
        owner = outer;
    }

    @Override
	public final void run() {
		if(!owner.activity.dialogShown) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
	}
}
