package cn.valvara.gartador.friend;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

/**
 * Runnable that calls refreshFileList on the activity, then plays R.anim.al_on on its list view.
 */
final class AnimStartTask implements Runnable {
    final TabClickListener2 owner;

    AnimStartTask(TabClickListener2 outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        GRBackActivity.refreshFileList(owner.activity);
        owner.activity.listView.startAnimation(AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.al_on));
    }
}
