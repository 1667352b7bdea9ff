/*
 * Connects shshowActivity to a bound service. When the connection is made, it wraps the service
 * binder in a Messenger and stores it in the activity's serviceMessenger field. When the
 * connection drops, it sets that field back to null, so code that uses serviceMessenger must
 * handle null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class ChatServiceConnection implements ServiceConnection {
	final shshowActivity activity;

	ChatServiceConnection(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName,
			IBinder service) {
		this.activity.serviceMessenger = new Messenger(service);
		System.out.println("chatactivityService connected to activity...");
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		this.activity.serviceMessenger = null;
		System.out.println("Service disconnected to activity...");
	}
}
