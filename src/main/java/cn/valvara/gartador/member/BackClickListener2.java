/*
 * Finishes MemberActivity when the clicked view's id matches the back button's id; clicks on any
 * other view are ignored.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class BackClickListener2 implements android.view.View.OnClickListener {
    final MemberActivity activity;
    BackClickListener2(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (view.getId() == activity.backButton.getId())
            activity.finish();
    }
}
