/*
 * Shows a short connection-failed toast; as a Runnable it can be posted to a handler from another
 * thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastRunnable4 implements Runnable{
    final attActivity activity;
    ConnectFailToastRunnable4(attActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
    }
}
