/*
 * Clears keyboard focus from the activity's input field when any view with this listener is
 * clicked. If the field is not focused, the click does nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ClearFocusClickListener implements View.OnClickListener {
    ClearFocusClickListener(PLNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.inputEdit.isFocused()) {
            this.activity.inputEdit.clearFocus();
        }

    }

    final PLNewActivity activity;
}
