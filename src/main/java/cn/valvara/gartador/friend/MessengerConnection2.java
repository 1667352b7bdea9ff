/*
 * Keeps owner.serviceMessenger in step with the bound service. It is set to a Messenger wrapping
 * the binder on connect and reset to null on disconnect, so it is non-null only while connected.
 */
package cn.valvara.gartador.friend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * 文件管理器与服务连接管理
 */
final class MessengerConnection2 implements ServiceConnection{
	
	final fileManeger owner;

	MessengerConnection2(fileManeger owner){
		this.owner=owner;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		owner.serviceMessenger = new Messenger(service);
		System.out.println("chatactivityService connected to activity...");
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		owner.serviceMessenger = null;
		System.out.println("Service disconnected to activity...");
	}
}
