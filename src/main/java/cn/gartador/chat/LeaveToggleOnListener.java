/*
 * Announces that the current user has returned once the switch becomes checked, and only while
 * autoRefresh is set. The host, whose user id equals ownerId, sends masteron and updates
 * preferences with an empty user id. Any other user sends on with their user id and background
 * path and records on for themselves. An unchecked switch does nothing here, and send errors are
 * logged and written to the error log.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.CompoundButton;

import cn.valvara.gartador.util.AppConfig;

final class LeaveToggleOnListener implements CompoundButton.OnCheckedChangeListener {

    final ChatActivity activity;

    LeaveToggleOnListener(ChatActivity chatActivity) {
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
                this.activity.sendAsync(ChatActivity.prepareMessage("meeting##masteron##主持人离席归来"));
                this.activity.updateMemberPreferences("", "masteron");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        } else {
            try {
                // Example: user 42 with background path p sends "meeting##on##42##p离席归来"; the
                // fields are split by ##.
                this.activity.sendAsync(ChatActivity.prepareMessage(
                        new StringBuilder("meeting##on##").append(AppConfig.getUserId())
                                .append("##")
                                .append(AppConfig.getBgPath())
                                .append("离席归来")
                                .toString()));
                this.activity.updateMemberPreferences(AppConfig.getUserId(), "on");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        }
    }
}
