/*
 * Posted runnable that dismisses the progress dialog reached through the owning thread, ignoring
 * any failure, then shows a fixed toast saying no more groups can be created.
 */
package cn.gartador.more;

import android.widget.Toast;

final class GroupCreatedToast implements Runnable {
	final TeamSubmitThread owner;

	GroupCreatedToast(TeamSubmitThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			owner.holder.activity.progressDialog.dismiss();
		} catch (Exception e) {
			// the dialog may already be gone
		}
		Toast.makeText(owner.holder.activity.getApplicationContext(), "您已建立3个群,无法再新建", Toast.LENGTH_SHORT).show();
	}
}
