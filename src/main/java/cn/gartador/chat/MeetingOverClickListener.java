/*
 * Ends the meeting on click: it sends meeting##over through sendAsync and records over for the
 * current user through updateMemberPreferences. No role or state is checked first. Failures are
 * logged and written to the error log.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class MeetingOverClickListener implements View.OnClickListener {

    final ChatActivity activity;

    MeetingOverClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.sendAsync(ChatActivity.prepareMessage("meeting##over##会议结束"));
            this.activity.updateMemberPreferences(AppConfig.getUserId(), "over");
        } catch (Exception e) {
            Log.e("error", "err", e);
            AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
        }
    }
}
