package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * serviceMessenger is set only while the service is bound. Callers must check for null after a
 * disconnect.
 */
final class OfflineServiceConnection implements ServiceConnection {
	final offlinefileActivity activity;

	OfflineServiceConnection(offlinefileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		this.activity.serviceMessenger = new Messenger(binder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.activity.serviceMessenger = null;
	}
}
