package cn.valvara.gartador.member;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Holds the service Messenger on MemberActivity while bound; null after a disconnect.
 */
final class MemberServiceConnection implements ServiceConnection {
	final MemberActivity activity;

	MemberServiceConnection(MemberActivity activity) {
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceMessenger = new Messenger(service);
	}

	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
	}
}
