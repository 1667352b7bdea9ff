/*
 * Click handler for the call action. It hides the album panel and refuses to call when the chat's
 * groupId is the logged-in user's own id. Otherwise it asks for confirmation in a dialog whose
 * positive button hands off to CallPhoneConfirmListener.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class CallPhoneClickListener implements View.OnClickListener {
    final ChatActivity activity;

    CallPhoneClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.albumLayout.setVisibility(View.GONE);
        // Comparing groupId with the current user id means a chat with oneself shows a short toast
        // and stops before any dialog is built.
        if (activity.groupId.equals(AppConfig.getUserId())) {
            Toast.makeText(activity.getApplicationContext(), "不能拨打自己的电话", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The dialog appears only for a groupId longer than two characters, in chats other
            // than "JustForSystem" and "business"; any other case returns without feedback.
            if (activity.groupId.length() > 2 && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("拨打电话");
                builder.setMessage((new StringBuilder("是否拨打")).append(activity.userName).append("的电话?").toString());
                builder.setPositiveButton("确定", new CallPhoneConfirmListener(activity));
                builder.setNegativeButton("取消", null);
                // An exception from show() is caught and ignored, so a dialog that cannot be shown
                // leaves no message.
                try {
                    builder.show();
                    return;
                } catch (Exception _ex) {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
