/*
 * Keeps the activity's serviceMessenger in step with the bound service: a Messenger wrapping the
 * binder on connect, and null on disconnect.
 */
package cn.valvara.gartador.friend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerServiceConnection2 implements ServiceConnection {

	final GRBackActivity activity;

	MessengerServiceConnection2(GRBackActivity activity) {
		this.activity = activity;
	}

	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		this.activity.serviceMessenger = new Messenger(binder);
		System.out.println("chatactivityService connected to activity...");
	}

	public void onServiceDisconnected(ComponentName name)
	{
		// Code that sends through serviceMessenger must check for null, because it stays null here
		// until the service connects again.
		this.activity.serviceMessenger = null;
		System.out.println("Service disconnected to activity...");
	}
}
