/*
 * Toggles the "cb1" flag in the per-user preferences file, named "PI" plus the user id, and swaps
 * checkBox1's drawable to match. The stored value, not the view, decides the new state.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class Checkbox1ClickListener implements View.OnClickListener {
    final PIActivity activity;

    Checkbox1ClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 状态存取数据
        SharedPreferences sPreferences = activity.getSharedPreferences("PI"
                + AppConfig.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sPreferences.edit();
        // A missing key reads as false, so the first click stores true and shows the checked
        // drawable.
        if (sPreferences.getBoolean("cb1", false)) {
            edit.putBoolean("cb1", false);
            activity.checkBox1
                    .setBackgroundResource(R.drawable.nocheck);
        } else {
            edit.putBoolean("cb1", true);
            activity.checkBox1
                    .setBackgroundResource(R.drawable.checked);
        }
        // commit() writes synchronously before returning, so the flag is saved before the click
        // handler ends.
        edit.commit();
    }
}
