package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;

/**
 * Switches to mode 3. It loads settings data but shows it through newsListView and newsAdapter.
 */
final class ContactTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    ContactTabClickListener(shmainActivity shmainactivity) {
        this.activity = shmainactivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Tapping the tab that is already showing does nothing.
        if (this.activity.listMode != 3) {
            this.activity.listMode = 3;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            shmainActivity.loadMarkedNews(this.activity);
            this.activity.newsListView.setVisibility(0);
            this.activity.manListView.setVisibility(8);
            this.activity.chatListView.setVisibility(8);
            this.activity.moreLayout.setVisibility(8);
            // The adapter may still be null here, so the notify is guarded.
            if (this.activity.newsAdapter != null) {
                this.activity.newsAdapter.notifyDataSetChanged();
            }
        }
    }
}
