/*
 * Posted last by ProfileLoader to close the progress dialog; a failed dismiss is ignored.
 */
package cn.gartador.more;

final class ProfileDismissTask implements Runnable {
	final ProfileLoader owner;

	ProfileDismissTask(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			owner.activity.progressDialog.dismiss();
		} catch (Exception e) {
			// the dialog may already be gone
		}
	}
}
