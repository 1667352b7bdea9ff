/*
 * Redraws the like icon and count on the UI thread from currentBlog. It uses the same test as
 * LikeThread2: not liked and a name differing from the category gives wy_zan, anything else gives
 * wy_zan2.
 */
package cn.gartador.weibo;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class LikeUpdateRunnable implements Runnable {
    LikeUpdateRunnable(LikeThread2 likethread2) {
        thread = likethread2;
    }

    public final void run() {
        if (thread.listener.owner.currentBlog.getLikeStatus().equals("no") && !thread.listener.owner.currentBlog.getName().equals(AppConfig.getCategory()))
            thread.listener.owner.zanImage.setImageResource(R.drawable.wy_zan);
        else
            thread.listener.owner.zanImage.setImageResource(R.drawable.wy_zan2);
        thread.listener.owner.zanText.setText(thread.listener.owner.currentBlog.getZanCount());
    }

    final LikeThread2 thread;
}
