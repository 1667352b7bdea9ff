/*
 * Switches shmainActivity to listMode 2, the chat list. It highlights that tab, reloads
 * cursorItems, shows chatListView and hides the news list, the member list and moreLayout.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;

final class ListTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    ListTabClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Repeated taps on the active tab do nothing.
        if (this.activity.listMode != 2) {
            this.activity.listMode = 2;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            this.activity.loadCursorItems();
            this.activity.newsListView.setVisibility(View.GONE);
            this.activity.manListView.setVisibility(View.GONE);
            this.activity.chatListView.setVisibility(View.VISIBLE);
            this.activity.moreLayout.setVisibility(View.GONE);
            // The adapter is refreshed only if it has been created.
            if (this.activity.chatAdapter != null) {
                this.activity.chatAdapter.notifyDataSetChanged();
            }
        }
    }
}
