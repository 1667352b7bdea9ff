/*
 * Posted to checker by TimeoutWatcherThread once its count reaches 60; if the activity's firstIn
 * flag is false it starts the login activity and finishes the workflow activity, otherwise it does
 * nothing.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

//处理异地访问连接超时
final class TimeoutExitRunnable2 implements Runnable {
    final TimeoutWatcherThread watcher;

    TimeoutExitRunnable2(TimeoutWatcherThread timeoutWatcherThread) {
        watcher = timeoutWatcherThread;
    }

    @Override
    public final void run() {
        if (!watcher.activity.firstIn) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            watcher.activity.startActivity(intent);
            watcher.activity.finish();
        }
    }
}
