/*
 * Starts a chat with the poster of the shown item. The poster's phone, display name and head
 * picture name are filled on the activity by ItemInfoUpdater after the detail loads; they are
 * stored in the business record table and passed to the chat screen. Chatting with oneself is
 * refused with a toast.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.db.BusinessDao;

/**
 * 开始与发布人聊天
 */
final class ChatStartClickListener implements View.OnClickListener { // 开始聊天的监听器

    final shshowActivity activity;

    ChatStartClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public final void onClick(View view) {
        // 联系人,就是页面详情中的phone
        if (!activity.phone.equals(AppConfig.getUserId())) { // 不能与自己聊
            // The record is saved and the DAO closed before the chat screen starts. Both use group
            // "business" and member group "0", and the bundle adds service code "s3".
            BusinessDao businessDao = new BusinessDao(activity.getApplicationContext());
            businessDao.open();
            businessDao.saveRecord("business", activity.phone, "0", activity.headPicName, "无",
                    activity.displayName);
            businessDao.close();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_GroupName", "business");
            bundle.putString("KEY_Name", "[商聊]" + activity.displayName);
            bundle.putString("KEY_Phone", activity.phone);
            bundle.putString("KEY_Member_group", "0");
            bundle.putString("KEY_team_service", "s3");
            Intent intent = new Intent(ActivityNames.chatActivity);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), "不能与自己聊天", Toast.LENGTH_SHORT).show();
        }
    }
}
