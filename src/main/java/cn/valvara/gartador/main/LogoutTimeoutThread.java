/*
 * Used after a "timeout" logout reply. Off the UI thread it unregisters messageReceiver, unbinds
 * and stops the activity's service, then posts LogoutTimeoutRedirect so the screen change runs on
 * the main thread.
 */
package cn.valvara.gartador.main;

final class LogoutTimeoutThread extends Thread {
	final LogoutThread parent;

	LogoutTimeoutThread(LogoutThread logoutThread) {
		this.parent = logoutThread;
	}

	@Override
	public final void run() {
		this.parent.logoutListener.activity.unregisterReceiver(this.parent.logoutListener.activity.messageReceiver);
		this.parent.logoutListener.activity
				.unbindService(this.parent.logoutListener.activity.serviceConnection);
		this.parent.logoutListener.activity
				.stopService(this.parent.logoutListener.activity.serviceIntent);
		this.parent.logoutListener.activity.uiHandler.post(new LogoutTimeoutRedirect(this));
	}
}
