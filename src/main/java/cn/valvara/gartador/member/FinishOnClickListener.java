/*
 * View click handler bound to one MemberImActivity. A click on any view it is attached to finishes
 * that activity.
 */
package cn.valvara.gartador.member;

import android.view.View;

// 结束 MemberImActivity
final class FinishOnClickListener implements View.OnClickListener {
    final MemberImActivity activity;

    FinishOnClickListener(MemberImActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
