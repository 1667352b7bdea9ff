/*
 * Used when logout finds no network. It unbinds and stops the activity's service off the UI
 * thread, then posts LogoutOfflineRedirect so the screen change runs on the main thread.
 */
package cn.valvara.gartador.main;

final class LogoutOfflineThread extends Thread {
	final LogoutThread parent;

	LogoutOfflineThread(LogoutThread logoutThread) {
		this.parent = logoutThread;
	}

	@Override
	public final void run() {
		this.parent.logoutListener.activity
				.unbindService(this.parent.logoutListener.activity.serviceConnection);
		this.parent.logoutListener.activity
				.stopService(this.parent.logoutListener.activity.serviceIntent);
		this.parent.logoutListener.activity.uiHandler.post(new LogoutOfflineRedirect(this));
	}
}
