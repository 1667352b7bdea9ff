/*
 * Loads member choices off the UI thread, then posts ShowMembersRunnable to display them or report
 * failure.
 */
package cn.gartador.chat;

final class LoadMembersThread extends Thread {

	final LTActivity owner;
	
	LoadMembersThread(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		LTActivity.loadMemberChoices(this.owner);
		this.owner.handler.post(new ShowMembersRunnable(this));
	}
}
