/*
 * Click handler that only finishes the owning wyshowActivity.
 */
package cn.gartador.weibo;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
    FinishActivityClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        owner.finish();
    }

    final wyshowActivity owner;
}
