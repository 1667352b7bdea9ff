/*
 * Clears the AppConfig syncing flag and shows a toast. Nothing is called on BeaconDetector here.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class StopDetectClickListener implements View.OnClickListener {
    final PIActivity activity;

    StopDetectClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.setSyncing(false);
        Toast.makeText(activity.getApplicationContext(), "正在关闭检测", Toast.LENGTH_SHORT).show();
    }
}
