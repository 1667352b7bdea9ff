/*
 * Keeps the activity's messenger in step with the bound service. Connecting wraps the service
 * binder in a Messenger stored on the activity, and disconnecting sets it back to null, so code
 * that uses messenger must allow for null.
 */
package cn.gartador.weibo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class UploadServiceConnection implements ServiceConnection {
    final wyuploadActivity activity;

    UploadServiceConnection(wyuploadActivity wyuploadactivity) {
	this.activity = wyuploadactivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
	this.activity.messenger = new Messenger(service);
	System.out.println("chatactivityService connected to activity...");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
	this.activity.messenger = null;
	System.out.println("Service disconnected to activity...");
    }
}
