/*
 * Posted after a successful profile parse to refresh the activity's views on the handler's thread.
 */
package cn.gartador.more;

final class ProfileLoadedTask implements Runnable {
	final ProfileLoader owner;

	ProfileLoadedTask(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		shmaninfoActivity.updateProfileViews(owner.activity);
	}
}
