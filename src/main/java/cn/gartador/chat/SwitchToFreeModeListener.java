/*
 * Switches the meeting to free speaking on click. It reads type from the groupId2_userId
 * preferences, defaulting to order. Only when type is not already free does it send meeting##free
 * and record free through updateMemberPreferences with an empty user id. A click while already
 * free does nothing, and send errors are logged and written to the error log.
 */
package cn.gartador.chat;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class SwitchToFreeModeListener implements View.OnClickListener {

    final ChatActivity activity;

    SwitchToFreeModeListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.getApplicationContext()
                .getSharedPreferences(new StringBuilder(String.valueOf(this.activity.groupId2)).append("_")
                        .append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE)
                .getString("type", "order")
                .equals("free")) {
            try {
                this.activity.sendAsync(ChatActivity.prepareMessage("meeting##free##转化为自由发言模式"));
                this.activity.updateMemberPreferences("", "free");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        }
    }
}
