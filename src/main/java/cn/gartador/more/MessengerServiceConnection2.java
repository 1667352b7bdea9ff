/*
 * Service connection for WFActivity. On connect, it wraps the binder in a Messenger stored on the
 * activity and at once sends a refresh request. On disconnect, it sets that messenger back to
 * null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerServiceConnection2 implements ServiceConnection {
    final WFActivity activity;

    MessengerServiceConnection2(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.messenger = new Messenger(service);
        WFActivity.sendRefreshRequest(activity);
        System.out.println("Service connected to activity...");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.messenger = null;
        System.out.println("Service disconnected to activity...");
    }
}
