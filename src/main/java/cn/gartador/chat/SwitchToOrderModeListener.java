/*
 * Switches the meeting to order mode on click, but only when the stored type is something other
 * than order. A missing type defaults to order, so the click then does nothing. Otherwise it sends
 * meeting##order and records order with an empty user id, and errors are only logged.
 */
package cn.gartador.chat;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class SwitchToOrderModeListener implements View.OnClickListener {

    final ChatActivity activity;

    SwitchToOrderModeListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.getApplicationContext()
                .getSharedPreferences(new StringBuilder(String.valueOf(this.activity.groupId2)).append("_")
                        .append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE)
                .getString("type", "order")
                .equals("order")) {
            try {
                this.activity.sendAsync(ChatActivity.prepareMessage("meeting##order##转化为指定发言模式"));
                this.activity.updateMemberPreferences("", "order");
            } catch (Exception e) {
                Log.e("error", "err", e);
            }
        }
    }
}
