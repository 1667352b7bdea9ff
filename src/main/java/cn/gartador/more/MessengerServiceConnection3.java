package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerServiceConnection3
	   implements ServiceConnection
	{

	   final WFinfoActivity activity;

	   MessengerServiceConnection3( WFinfoActivity wfinfoactivity)
	   {
	      activity = wfinfoactivity;
	   }

	   public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	   {
	      // The activity sends messages to the bound service through this Messenger.
	      activity.pgsMessenger = new Messenger(ibinder);
	      System.out.println("chatactivityService connected to activity...");
	   }

	   public final void onServiceDisconnected(ComponentName componentname)
	   {
	      // Cleared on disconnect so a null messenger means the service is not reachable.
	      activity.pgsMessenger = null;
	      System.out.println("Service disconnected to activity...");
	   }
	}
