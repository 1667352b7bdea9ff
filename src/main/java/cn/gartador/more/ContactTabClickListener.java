/*
 * Switches shmainActivity to listMode 3. It highlights that bottom button, loads the marked news,
 * shows newsListView and hides the member list, the chat list and moreLayout.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;

final class ContactTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    ContactTabClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Nothing happens when mode 3 is already active, so repeated taps do not reload.
        if (this.activity.listMode != 3) {
            this.activity.listMode = 3;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            shmainActivity.loadMarkedNews(this.activity);
            this.activity.newsListView.setVisibility(View.VISIBLE);
            this.activity.manListView.setVisibility(View.GONE);
            this.activity.chatListView.setVisibility(View.GONE);
            this.activity.moreLayout.setVisibility(View.GONE);
            // The adapter may not have been created yet, so it is notified only when it exists.
            if (this.activity.newsAdapter != null) {
                this.activity.newsAdapter.notifyDataSetChanged();
            }
        }
    }
}
