/*
 * Keeps MCActivity.sendMessenger in step with the bound service: it holds a Messenger wrapping the
 * binder on connect and null on disconnect. On connect, a head text from AppConfig that contains
 * jpg is queued in ReceiveMessage.upgradeMessages and MCActivity.refreshHeadPicture is called.
 */
package cn.valvara.gartador.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

final class MessengerServiceConnection implements ServiceConnection {
	final MCActivity activity;

	public final void onServiceConnected(ComponentName name, IBinder binder) {
		activity.sendMessenger = new Messenger(binder);
		String str = AppConfig.getHeadText();
		if (str.indexOf("jpg") != -1) {
			ReceiveMessage.upgradeMessages.add(AppConfig.getHeadText());
			MCActivity.refreshHeadPicture(activity);
		}
	}

	MessengerServiceConnection(MCActivity mcactivity) {
		activity = mcactivity;
	}

	public final void onServiceDisconnected(ComponentName name) {
		activity.sendMessenger = null;
	}
}
