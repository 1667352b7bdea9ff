/*
 * Opens a fixed web address through a VIEW intent, appending as sessionID the user role, a dot,
 * and CodeCipher.encodeOrNull of AppConfig.getBgPath().
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class OpenRewardPageListener implements View.OnClickListener {
    final questSelectActivity activity;

    OpenRewardPageListener(questSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://www.rewards.example/jifen/rcv.asp?sessionID=" + AppConfig.getUserRole() + "." + CodeCipher.encodeOrNull(AppConfig.getBgPath())));
        this.activity.startActivity(intent);
    }
}
