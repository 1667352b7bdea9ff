/*
 * Main-thread step for a welcome reply that carries game data: once that data is saved, it opens
 * questSelectActivity with the welcome screen's ordername and finishes the welcome screen, leaving
 * the count preference untouched.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;

final class StartSelectRunnable implements Runnable {
    final WelcomeFetchThread owner;

    StartSelectRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.d("quest", "可玩");
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), questSelectActivity.class);
        intent.putExtra("ordername", this.owner.activity.orderName);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
}
