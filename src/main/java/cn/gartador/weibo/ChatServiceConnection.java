/*
 * Connects the activity to a bound service. On connect it wraps the binder in a Messenger kept in
 * activity.serviceMessenger, and on disconnect it sets that field back to null, so code sending
 * through it must check for null first.
 */
package cn.gartador.weibo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class ChatServiceConnection implements ServiceConnection {
    final wyshowActivity activity;
    ChatServiceConnection(wyshowActivity activity){
    	this.activity=activity;
    }
	@Override
	public final void onServiceConnected(ComponentName name,IBinder binder) {
		activity.serviceMessenger = new Messenger(binder);
		System.out.println("chatactivityService connected to activity...");	
		
	}
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
		System.out.println("Service disconnected to activity...");
		
	}
}
