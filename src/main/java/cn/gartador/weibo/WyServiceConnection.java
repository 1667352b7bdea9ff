package cn.gartador.weibo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class WyServiceConnection implements ServiceConnection {
	final wyNewsActivity activity;

	WyServiceConnection(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		activity.serviceMessenger = new Messenger(binder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
	}
}
