/*
 * Receiver that reacts to the hasMsgUpdated action by reading the err extra and updating
 * WFActivity. Connection codes swap the connect icon, and OK also reloads cachedItems and posts a
 * badge refresh. ERROR shows the remote-login dialog. WF_login fills the greeting, date and
 * data-source labels from per-user preferences and reloads the workflow list.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.Date;

final class StatusReceiver extends BroadcastReceiver {
    final WFActivity activity;

    StatusReceiver(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored. A matching intent must carry the err extra, since it is
        // compared without a null check.
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String errCode = intent.getStringExtra("err");
            if (errCode.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                // The list is replaced before the badge update is posted, so MessageCountRunnable
                // reads the new size.
                activity.cachedItems = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new MessageCountRunnable(this));
            } else if (errCode.equals("connect")) {
                // connect and OK share connect_2, timeout uses connect_1 and dw uses connect_0;
                // codes not listed here change nothing.
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (errCode.equals("timeout")) {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (errCode.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (errCode.equals("ERROR")) {
                WFActivity.showRemoteLoginDialog(activity);
            } else if (errCode.equals("WF_login")) {
                SharedPreferences WF_userInfo = activity.getApplicationContext()
                        .getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                String userName = WF_userInfo.getString("name", "");
                String loginFlag = WF_userInfo.getString("loginflag", "error");
                // That exact text marks a user missing from the company directory; it is then
                // shown alone, without a greeting.
                if (!userName.equals("您不在公司通信录中")) {
                    // The greeting follows the local hour: 0–5 night, 6–11 morning, 12–17
                    // afternoon, 18 and later evening. For example, hour 14 takes the afternoon
                    // branch.
                    int nowTime = new Date().getHours();
                    if (nowTime >= 0 && nowTime < 6) {
                        activity.welcomeText.setText(userName + ":凌晨好\r\n请注意休息");
                    } else if (nowTime >= 6 && nowTime < 12) {
                        activity.welcomeText.setText(userName + ":早上好");
                    } else if (nowTime >= 12 && nowTime < 18) {
                        activity.welcomeText.setText(userName + ":下午好");
                    } else if (nowTime >= 18) {
                        activity.welcomeText.setText(userName + ":晚上好");
                    } else {
                        activity.welcomeText.setText(userName + ":您好");
                    }
                } else {
                    activity.welcomeText.setText("您不在公司通信录中");
                }
                activity.timeText.setText(WFActivity.currentDateText());
                // A loginflag of "ok" labels the data as live network data; any other value,
                // including the "error" default, labels it as the local backup.
                if (loginFlag.equals("ok")) {
                    activity.nowText.setText("实时网络数据");
                    activity.listView.setData(activity, activity.getWorkflowItems());
                } else {
                    activity.nowText.setText("本地备份数据");
                }
                activity.listView.setData(activity, activity.getWorkflowItems());
            }
        }
    }
}
