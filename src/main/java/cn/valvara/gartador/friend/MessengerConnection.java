/*
 * Wraps the binder of a bound service in a Messenger and stores it as activity.serviceMessenger
 * when the connection comes up. On disconnect the field is set back to null. Both events are
 * printed to standard output.
 */
package cn.valvara.gartador.friend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerConnection implements ServiceConnection {
	MessengerConnection(final CSActivity activity) {
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName className, IBinder service) {
		this.activity.serviceMessenger = new Messenger(service);
		System.out.println("chatactivityService connected to activity...");
	}

	public final void onServiceDisconnected(ComponentName className) {
		this.activity.serviceMessenger = null;
		System.out.println("Service disconnected to activity...");
	}

	final CSActivity activity;
}
