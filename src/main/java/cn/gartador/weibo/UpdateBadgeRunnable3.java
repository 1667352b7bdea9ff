/*
 * Sets the titleCome badge from owner.cachedBlogs: visible when the list has entries, hidden when
 * empty, with its text set to the size in both cases.
 */
package cn.gartador.weibo;

import android.view.View;

final class UpdateBadgeRunnable3 implements Runnable {
    UpdateBadgeRunnable3(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void run() {
        if (owner.cachedBlogs.size() > 0)
            owner.titleCome.setVisibility(View.VISIBLE);
        else
            owner.titleCome.setVisibility(View.GONE);
        owner.titleCome.setText((new StringBuilder()).append(owner.cachedBlogs.size()).toString());
    }

    final wyshowActivity owner;
}
