/*
 * Displays the fixed message as a short toast; construct it with the activity and post it to the
 * UI thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRConnectFailToast3 implements Runnable {
    
    final HRActivity activity;
    
    HRConnectFailToast3(HRActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
    }
}
