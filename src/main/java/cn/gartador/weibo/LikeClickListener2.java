/*
 * Starts a LikeThread2 on click when canSend is true. The flag is cleared first, so only one like
 * request runs at a time until LikeThread2 sets it back.
 */
package cn.gartador.weibo;

import android.view.View;

final class LikeClickListener2 implements View.OnClickListener {
    LikeClickListener2(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        if (owner.canSend) {
            owner.canSend = false;
            (new LikeThread2(this)).start();
        }
    }

    final wyshowActivity owner;
}
