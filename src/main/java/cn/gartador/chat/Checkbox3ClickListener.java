/*
 * Toggles the "cb3" flag in the per-user "PI" preferences and keeps it consistent with "cb2".
 * Clearing cb3 also clears cb2 when cb2 was set, so cb2 is never left on while cb3 is off. Setting
 * cb3 touches only cb3.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class Checkbox3ClickListener implements View.OnClickListener {
    final PIActivity activity;

    Checkbox3ClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 状态存取数据
        SharedPreferences sPreferences = activity.getSharedPreferences("PI"
                + AppConfig.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sPreferences.edit();
        if (sPreferences.getBoolean("cb3", false)) {
            // Example: cb2=true, cb3=true becomes both false, and both views get the unchecked
            // drawable.
            if (sPreferences.getBoolean("cb2", false)) {
                edit.putBoolean("cb2", false);
                edit.putBoolean("cb3", false);
                activity.checkBox2
                        .setBackgroundResource(R.drawable.nocheck);
                activity.checkBox3
                        .setBackgroundResource(R.drawable.nocheck);
            } else {
                // With cb2 already off, only cb3 and its view change.
                edit.putBoolean("cb3", false);
                activity.checkBox3
                        .setBackgroundResource(R.drawable.nocheck);
            }
        } else {
            activity.checkBox3
                    .setBackgroundResource(R.drawable.checked);
            edit.putBoolean("cb3", true);
        }
        edit.commit();
    }
}
