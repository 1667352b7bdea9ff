/*
 * Click handler on the chat screen that either offers to phone the peer or, depending on a
 * configuration flag, shows the album panel; a confirmed dialog hands off to
 * CallPhoneConfirmListener.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 拨打电话
 *
 */
final class CallClickListener implements View.OnClickListener {
    final ChatActivity activity;

    CallClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Chats whose groupId is two characters or shorter, and the special chat ids JustForSystem
        // and business, ignore the click entirely.
        if (this.activity.groupId.length() <= 2 || this.activity.chatId.equals("JustForSystem") || this.activity.chatId.equals("business")) {
            return;
        }
        if (AppConfig.getCustomFlag(this.activity.getApplicationContext()).equals("0")) {
            // Calling one's own user id is refused with a toast instead of a dialog.
            if (!this.activity.groupId.equals(AppConfig.getUserId())) {
                final AlertDialog.Builder actionBuilder = new AlertDialog.Builder(this.activity);
                actionBuilder.setTitle("拨打电话");
                actionBuilder.setMessage("是否拨打" + this.activity.userName + "的电话?");
                actionBuilder.setPositiveButton("确定", new CallPhoneConfirmListener(this.activity));
                actionBuilder.setNegativeButton("取消", null);
                // Any exception from showing the dialog is swallowed, so the click then simply has
                // no effect.
                try {
                    actionBuilder.show();
                } catch (Exception e) {}
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "不能拨打自己的电话", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.albumLayout.setVisibility(View.VISIBLE);
        }
    }
}
