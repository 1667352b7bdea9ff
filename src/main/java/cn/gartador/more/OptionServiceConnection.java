/*
 * Keeps the option screen's messenger in step with the bound service's lifecycle. It wraps the
 * binder on connect and sets the field to null on disconnect, so code using the messenger must
 * check for null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class OptionServiceConnection implements ServiceConnection{
	final OptionActivity activity;

	OptionServiceConnection(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceMessenger = new Messenger(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
	}

}
