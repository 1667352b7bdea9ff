/*
 * Bind callback that keeps the activity's service Messenger in step with the bound service: it
 * wraps the binder on connect and clears the field on disconnect, so code reading activity.service
 * must expect null.
 */
package cn.valvara.gartador.friend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * 服务连接回调接口
 */
final class MessengerServiceConnection implements ServiceConnection {
    final FrienddownActivityback activity;

    MessengerServiceConnection(FrienddownActivityback f)
    {
        this.activity = f;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.service = new Messenger(service);
        System.out.println("chatactivityService connected to activity...");
    }

    public final void onServiceDisconnected(ComponentName className) {
        activity.service = null;
        System.out.println("Service disconnected to activity...");
    }
}
