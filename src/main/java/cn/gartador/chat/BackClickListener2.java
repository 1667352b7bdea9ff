/*
 * Handles back clicks in PIActivity. If the option layout is open, it is hidden. The activity
 * finishes only when that layout is not shown.
 */
package cn.gartador.chat;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final PIActivity activity;

    BackClickListener2(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(activity.optionLayout.isShown()){
            activity.optionLayout.setVisibility(View.GONE);
        }else{
            activity.finish();
        }
    }
}
