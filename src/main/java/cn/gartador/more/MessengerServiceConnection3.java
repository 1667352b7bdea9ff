/*
 * Binding callback for WFinfoActivity: on connect it wraps the service binder in a Messenger
 * stored as pgsMessenger, and on disconnect it sets that field back to null, so any use of
 * pgsMessenger must allow for null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerServiceConnection3
	   implements ServiceConnection
	{

	   final WFinfoActivity activity;

	   MessengerServiceConnection3( WFinfoActivity activity)
	   {
	      this.activity = activity;
	   }

	   public final void onServiceConnected(ComponentName name, IBinder service)
	   {
	      activity.pgsMessenger = new Messenger(service);
	      System.out.println("chatactivityService connected to activity...");
	   }

	   public final void onServiceDisconnected(ComponentName name)
	   {
	      activity.pgsMessenger = null;
	      System.out.println("Service disconnected to activity...");
	   }
	}
