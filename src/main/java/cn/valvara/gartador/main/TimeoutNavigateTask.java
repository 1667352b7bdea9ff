/*
 * Posted by TimeoutWatchThread2 when its countdown ends: if activityVisible is false it opens the
 * login activity by action name and finishes this one; a visible activity is left alone.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutNavigateTask implements Runnable {
        final TimeoutWatchThread2 owner;

        TimeoutNavigateTask(TimeoutWatchThread2 owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            if (!owner.activity.activityVisible) {
                Intent intent = new Intent(ActivityNames.loginActivity);
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
        }
    }
