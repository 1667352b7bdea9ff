/*
 * Holds the connection between shmainActivity and a bound service. On connect it stores a
 * Messenger for the service and immediately requests a sync. On disconnect it drops that
 * messenger.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class ChatServiceConnection2 implements ServiceConnection {
    final shmainActivity activity;

    ChatServiceConnection2(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.serviceMessenger = new Messenger(service);
        // The sync is requested only after serviceMessenger has been assigned on the line above.
        this.activity.sendSyncMessage();
        System.out.println("chatactivityService connected to activity...");
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // Cleared so the activity keeps no messenger for a service that has gone away.
        this.activity.serviceMessenger = null;
        System.out.println("Service disconnected to activity...");
    }
}
