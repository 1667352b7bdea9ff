/*
 * Lets a participant ask to speak when the meeting allows it. It reads the preferences file named
 * groupId2_userId, where type defaults to order and the user's own status defaults to 离席 (away).
 * In free mode, or while the user is away or already speaking, only a toast is shown. Otherwise it
 * sends meeting##ask and records ask through updateMemberPreferences.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class RequestSpeakClickListener implements View.OnClickListener {

    final ChatActivity activity;

    RequestSpeakClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = this.activity.getApplicationContext()
                .getSharedPreferences(new StringBuilder(String.valueOf(this.activity.groupId2)).append("_")
                        .append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        // Any type other than free, a missing one included, counts as order mode and goes through
        // the status checks.
        if (!prefs.getString("type", "order").equals("free")) {
            // A user with no status entry counts as away and cannot make a request.
            if (prefs.getString(AppConfig.getUserId(), "离席").equals("离席")) {
                Toast.makeText(this.activity.getApplicationContext(), "你已离席,不能申请", Toast.LENGTH_SHORT).show();
            } else if (prefs.getString(AppConfig.getUserId(), "离席").equals("正在发言")) {
                Toast.makeText(this.activity.getApplicationContext(), "你已在发言中,不能申请", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Example: user 42 with background path p sends "meeting##ask##42##p请求发言";
                    // errors are logged and written to the error log.
                    this.activity.sendAsync(ChatActivity.prepareMessage(
                            new StringBuilder("meeting##ask##").append(AppConfig.getUserId())
                                    .append("##")
                                    .append(AppConfig.getBgPath())
                                    .append("请求发言")
                                    .toString()));
                    this.activity.updateMemberPreferences(AppConfig.getUserId(), "ask");
                } catch (Exception e) {
                    Log.e("error", "err", e);
                    AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                }
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "现在已经在自由发言状态", Toast.LENGTH_SHORT).show();
        }
    }
}
