/*
 * Starts a FollowThread2 on click, but only while owner.isFirstLoad is true; the thread clears
 * that flag during its request, so taps in that window are ignored.
 */
package cn.gartador.weibo;

import android.view.View;

final class FollowClickListener3 implements View.OnClickListener {
    FollowClickListener3(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        if (owner.isFirstLoad)
            (new FollowThread2(this)).start();
    }

    final wyshowActivity owner;
}
