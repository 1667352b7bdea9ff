/*
 * Keeps cofflinefileActivity.serviceMessenger in step with the bound service: a Messenger wrapping
 * the binder once connected, and null again after the service disconnects.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class OfflineFileServiceConnection implements ServiceConnection {

                    final cofflinefileActivity activity;

                    OfflineFileServiceConnection(cofflinefileActivity activity) {
                              this.activity = activity;
                    }

	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceMessenger = new Messenger(service);
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		activity.serviceMessenger = null;
	}
}
