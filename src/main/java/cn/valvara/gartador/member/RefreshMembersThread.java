/*
 * Calls MemberActivity.fetchMemberList off the UI thread, then posts RefreshMembersRunnable to the
 * handler so parsing and list changes happen on the UI thread.
 */
package cn.valvara.gartador.member;

final class RefreshMembersThread extends Thread {

	final MemberActivity activity;
	boolean running = true;
	String name;

	RefreshMembersThread(MemberActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		super.run();
		MemberActivity owner = this.activity;
		boolean isRunning = this.running;
		String currentName = this.name;
		MemberActivity.fetchMemberList(owner);
		this.activity.handler.post(new RefreshMembersRunnable(this));
	}
}
