/*
 * Click handler that dismisses a showing copy popup, ending edit mode and resetting the list,
 * without touching the input footer.
 */
package cn.gartador.chat;

import android.view.View;

final class HidePopupClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HidePopupClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If the popup is null or already closed, the click does nothing.
        if ((this.activity.copyPopup != null) && (this.activity.copyPopup.isShowing())) {
            this.activity.copyPopup.dismiss();
            this.activity.closeEditMode();
            this.activity.resetRecyclerView();
        }
    }
}
