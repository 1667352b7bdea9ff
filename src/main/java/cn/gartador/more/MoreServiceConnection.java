/*
 * Keeps MoreActivity.messenger in step with a bound service. It wraps the binder in a Messenger on
 * connect and sets the field to null on disconnect, so code using messenger must handle null
 * before connection and after a loss.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MoreServiceConnection implements ServiceConnection {

    final MoreActivity activity;

    MoreServiceConnection(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.messenger = new Messenger(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.messenger = null;
    }
}
