package cn.gartador.weibo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import cn.valvara.gartador.service.ReceiveMessage;

final class WyServiceConnection implements ServiceConnection {
	final wyNewsActivity activity;

	WyServiceConnection(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		activity.serviceMessenger = new Messenger(binder);
		// The cleanup of a store of 500 or more rows that loadLocalList in onCreate could not send yet
		if (activity.totalCount >= 500 && ReceiveMessage.retryFlag) {
			try {
				activity.serviceMessenger.send(Message.obtain(null, 100, 0, 0));
			} catch (RemoteException e) {
				Log.e("http", "打开删除微博通道", e);
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
	}
}
