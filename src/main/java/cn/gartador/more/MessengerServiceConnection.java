/*
 * When the bound service connects, stores a Messenger wrapping its binder on the activity, and
 * sets it back to null when the connection drops. Any code that uses activity.messenger must
 * therefore allow for null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerServiceConnection implements ServiceConnection
{
	final WBActivity activity;
	
	MessengerServiceConnection(WBActivity activity){
		
		this.activity = activity;
	}
	@Override
	public final void onServiceConnected(ComponentName compName, IBinder aservice)
	{
		activity.messenger = new Messenger(aservice);
		System.out.println("chatactivityService connected to activity...");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		activity.messenger = null;
      System.out.println("Service disconnected to activity...");		
	}
}
