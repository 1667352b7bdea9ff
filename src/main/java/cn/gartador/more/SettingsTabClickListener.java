/*
 * Switches shmainActivity to listMode 4. It highlights that tab and shows moreLayout while hiding
 * the news, member and chat lists, and no data is loaded for this mode.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;

final class SettingsTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    SettingsTabClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Does nothing if mode 4 is already shown.
        if (this.activity.listMode != 4) {
            this.activity.listMode = 4;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            this.activity.newsListView.setVisibility(View.GONE);
            this.activity.manListView.setVisibility(View.GONE);
            this.activity.chatListView.setVisibility(View.GONE);
            this.activity.moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
