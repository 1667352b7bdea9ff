/*
 * Keeps a Messenger for the bound service in the activity's messenger field while the connection
 * is up.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class ExServiceConnection implements ServiceConnection {
	final MoreExActivity activity;

	ExServiceConnection(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		activity.messenger = new Messenger(binder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Cleared on disconnect, so any code sending through messenger must expect null.
		activity.messenger = null;
	}
}
