/*
 * Switches shmainActivity to listMode 1, the member list. It highlights that tab, requests a sync,
 * shows manListView and hides the other panels, then fills the list from the cached members.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;

final class GroupTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    GroupTabClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Ignored when mode 1 is already active, so a repeated tap sends no second sync.
        if (this.activity.listMode != 1) {
            this.activity.listMode = 1;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            this.activity.sendSyncMessage();
            this.activity.newsListView.setVisibility(View.GONE);
            this.activity.manListView.setVisibility(View.VISIBLE);
            this.activity.chatListView.setVisibility(View.GONE);
            this.activity.moreLayout.setVisibility(View.GONE);
            // The cache is loaded after the views are switched, and the adapter is notified only
            // if it has been created.
            shmainActivity.loadManCache(this.activity);
            if (this.activity.manAdapter != null) {
                this.activity.manAdapter.notifyDataSetChanged();
            }
        }
    }
}
