/*
 * Posted by VideoTimeoutThread once its count passes 59 seconds. While canShowLoginDialog is
 * false, it opens the login activity and closes the video screen; otherwise it does nothing.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class StartHomeFromVideoTask implements Runnable {
    /**
     * The parent timeout thread.
     */
    final VideoTimeoutThread parent;

    StartHomeFromVideoTask(VideoTimeoutThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!parent.video.canShowLoginDialog) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            parent.video.startActivity(intent);
            parent.video.finish();
        }
    }
}
