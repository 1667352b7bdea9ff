/*
 * Validates the UUID, Major and Minor fields of PIActivity's option panel. When all are valid, it
 * saves them as the beacon settings in AppConfig and in the per-user "PI" preferences, starts
 * BeaconDetector and hides the panel. A non-numeric Major or Minor stops the click with a toast.
 * Any other invalid input shows a prompt toast for the first failing field, checked in the order
 * UUID, Major, Minor.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.BeaconRecord;

final class SaveSettingsClickListener implements View.OnClickListener {
    final PIActivity activity;

    SaveSettingsClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mar, min;

        // Both numbers are parsed before any other check, so a non-numeric Minor is reported even
        // when the UUID is empty.
        try {
            mar = Integer.parseInt(activity.marEdit.getText().toString());
        } catch (Exception e) {
            Log.e("error", "err", e);
            Toast.makeText(activity.getApplicationContext(), "Major为纯数字", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            min = Integer.parseInt(activity.minEdit.getText().toString());
        } catch (Exception e) {
            Log.e("error", "err", e);
            Toast.makeText(activity.getApplicationContext(), "Minor为纯数字", Toast.LENGTH_SHORT).show();
            return;
        }
        // The UUID must be longer than one character and both numbers above zero; for example,
        // Major "0" parses but then shows the Major prompt.
        if (activity.uuidEdit.getText().toString().length() > 1) {
            if (mar > 0) {
                if (min > 0) {
                    // The fields are parsed again here, giving the same values as mar and min; the
                    // last constructor argument is -1.
                    AppConfig.setSettings(new BeaconRecord(activity.uuidEdit.getText().toString(), Integer.parseInt(activity.marEdit.getText().toString()), Integer.parseInt(activity.minEdit.getText().toString()), -1));
                    // 状态存取数据
                    SharedPreferences sPreferences = activity.getSharedPreferences("PI" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sPreferences.edit();
                    // Values are stored as the raw field text, not the parsed numbers.
                    edit.putString("uuid", activity.uuidEdit.getText().toString());
                    edit.putString("mar", activity.marEdit.getText().toString());
                    edit.putString("min", activity.minEdit.getText().toString());
                    edit.commit();
                    // The syncing flag and its toast are set only when detection was not already
                    // flagged; BeaconDetector.start runs either way.
                    if (!AppConfig.isSyncing()) {
                        AppConfig.setSyncing(true);
                        Toast.makeText(activity.getApplicationContext(), "正在执行检测", Toast.LENGTH_SHORT).show();
                    }
                    BeaconDetector.start(activity.getApplicationContext());
                    activity.optionLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请输入Minor", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "请输入Major", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "请输入UUID", Toast.LENGTH_SHORT).show();
        }
    }
}
