/*
 * Posted by WeiboTimeoutThread. If the owner activity still has not loaded its data when this
 * runs, it opens the login activity by action name and finishes the owner; otherwise it does
 * nothing.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class StartupIdleRunnable implements Runnable {
    final WeiboTimeoutThread holder;

    StartupIdleRunnable(WeiboTimeoutThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        if (!this.holder.owner.dataLoaded) {
            Intent open = new Intent(ActivityNames.loginActivity);
            this.holder.owner.startActivity(open);
            this.holder.owner.finish();
        }
    }
}
