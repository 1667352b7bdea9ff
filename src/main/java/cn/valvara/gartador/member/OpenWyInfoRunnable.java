/*
 * Posted by QuickGetThread after both card data sets are saved; it builds the intent with the
 * application context and starts wyinfoActivity from the activity.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.gartador.weibo.wyinfoActivity;

final class OpenWyInfoRunnable implements Runnable {
    OpenWyInfoRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(),
                wyinfoActivity.class);
        owner.activity.startActivity(intent);
        // 打开微言信息界面
    }
}
