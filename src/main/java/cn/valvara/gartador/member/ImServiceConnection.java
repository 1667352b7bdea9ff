package cn.valvara.gartador.member;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Holds the service Messenger on MemberImActivity (head picture downloads) while bound.
 */
final class ImServiceConnection implements ServiceConnection {
	final MemberImActivity activity;

	ImServiceConnection(MemberImActivity activity) {
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.mService = new Messenger(service);
	}

	public final void onServiceDisconnected(ComponentName name) {
		activity.mService = null;
	}
}
