/*
 * Announces that the current user has stepped away once the switch becomes checked. It does
 * nothing unless isChecked and the activity's autoRefresh flag are both true. The host, whose user
 * id equals ownerId, sends masteroff and updates preferences with an empty user id. Anyone else
 * sends off with their user id and background path and records off for themselves. Send errors are
 * logged and written to the error log.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.CompoundButton;

import cn.valvara.gartador.util.AppConfig;

final class LeaveToggleOffListener implements CompoundButton.OnCheckedChangeListener {

    final ChatActivity activity;

    LeaveToggleOffListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("TAG", "b2c:" + isChecked);
        if (!isChecked || !this.activity.autoRefresh) {
            return;
        }
        if (this.activity.ownerId.equals(AppConfig.getUserId())) {
            try {
                this.activity.sendAsync(ChatActivity.prepareMessage("meeting##masteroff##主持人暂时离席"));
                this.activity.updateMemberPreferences("", "masteroff");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        } else {
            try {
                // Example: user 42 with background path p sends "meeting##off##42##p暂时离席"; the
                // path runs straight into the text with no separator.
                this.activity.sendAsync(ChatActivity.prepareMessage(
                        new StringBuilder("meeting##off##").append(AppConfig.getUserId())
                                .append("##")
                                .append(AppConfig.getBgPath())
                                .append("暂时离席")
                                .toString()));
                this.activity.updateMemberPreferences(AppConfig.getUserId(), "off");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        }
    }
}
