/*
 * Runnable that shows the titleCome badge when owner.cachedBlogs has entries and hides it when
 * empty.
 */
package cn.gartador.weibo;

import android.view.View;

final class BadgeCountRunnable implements Runnable {
    BadgeCountRunnable(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void run() {
        if (owner.cachedBlogs.size() > 0)
            owner.titleCome.setVisibility(View.VISIBLE);
        else
            owner.titleCome.setVisibility(View.GONE);
        // The text is set in both cases, so a hidden badge still reads 0.
        owner.titleCome.setText((new StringBuilder()).append(owner.cachedBlogs.size()).toString());
    }

    final wyshowActivity owner;
}
