/*
 * Toggles the "cb2" flag in the per-user "PI" preferences and updates checkBox2. Turning cb2 on
 * also forces cb3 on and marks checkBox3 checked. Turning cb2 off leaves cb3 as it is, so cb2 on
 * always implies cb3 on.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class Checkbox2ClickListener implements View.OnClickListener {
    final PIActivity activity;

    Checkbox2ClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 状态存取数据
        SharedPreferences sPreferences = activity.getSharedPreferences("PI"
                + AppConfig.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sPreferences.edit();
        if (sPreferences.getBoolean("cb2", false)) {
            edit.putBoolean("cb2", false);
            activity.checkBox2
                    .setBackgroundResource(R.drawable.nocheck);
        } else {
            // Example: cb2=false, cb3=false becomes cb2=true, cb3=true in a single commit.
            edit.putBoolean("cb2", true);
            edit.putBoolean("cb3", true);
            activity.checkBox2
                    .setBackgroundResource(R.drawable.checked);
            activity.checkBox3
                    .setBackgroundResource(R.drawable.checked);
        }
        edit.commit();
    }
}
