/*
 * Main-thread step for the welcome reply "1": it stores -1 as this user's "count" preference, then
 * opens questSelectActivity with the same ordername and finishes the welcome screen.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class RestartSelectRunnable implements Runnable {
    final WelcomeFetchThread owner;

    RestartSelectRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.d("quest", "不可玩");
        // The preferences file is per user, "game_" plus the user ID.
        SharedPreferences.Editor editor = this.owner.activity.getApplicationContext().getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
        editor.putInt("count", -1);
        // commit writes synchronously, so the -1 is saved before questSelectActivity is started.
        editor.commit();
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), questSelectActivity.class);
        intent.putExtra("ordername", this.owner.activity.orderName);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
}
