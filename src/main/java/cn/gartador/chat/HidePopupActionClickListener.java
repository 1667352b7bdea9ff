/*
 * Click handler that dismisses a showing copy popup, ending edit mode and resetting the list, and
 * then hides the input footer.
 */
package cn.gartador.chat;

import android.view.View;

final class HidePopupActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HidePopupActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((this.activity.copyPopup != null) && (this.activity.copyPopup.isShowing())) {
            this.activity.copyPopup.dismiss();
            this.activity.closeEditMode();
            this.activity.resetRecyclerView();
        }
        // The footer is hidden even when no popup was open.
        this.activity.hideInputFooter();
    }
}
