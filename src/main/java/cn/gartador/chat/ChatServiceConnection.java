/*
 * Service connection for the chat screen: once bound, the binder is wrapped in a Messenger and
 * stored on the activity, and only then is openImageChannel called.
 */
package cn.gartador.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * 服务连接
 *
 */
final class ChatServiceConnection implements ServiceConnection {
    final ChatActivity activity;

    ChatServiceConnection(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.serviceMessenger = new Messenger(iBinder);
        this.activity.openImageChannel();
        System.out.println("chatactivityService connected to activity...");
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        // After a disconnect serviceMessenger is null, so code that sends through it must check
        // for null.
        this.activity.serviceMessenger = null;
        System.out.println("Service disconnected to activity...");
    }
}
