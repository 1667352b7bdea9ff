/*
 * Runnable that closes the progress dialog of the activity reached through the TeamSubmitThread's
 * holder and reports that the team name is already in use.
 */
package cn.gartador.more;

import android.widget.Toast;

final class DismissDialogTask implements Runnable {
	final TeamSubmitThread owner;

	DismissDialogTask(TeamSubmitThread controller) {
		owner = controller;
	}

	public final void run() {
		// Any exception from dismiss is swallowed so the toast below is still shown.
		try {
			owner.holder.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}

		Toast.makeText(
				owner.holder.activity.getApplicationContext(),
				"团队名已经被使用", Toast.LENGTH_SHORT).show();
	}
}
