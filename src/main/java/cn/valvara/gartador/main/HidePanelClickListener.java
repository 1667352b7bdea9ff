/*
 * Bound to the self_tian button. It hides the avatar panel with GONE, so the panel takes no layout
 * space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    final AvatarOptionsClickListener owner;

    HidePanelClickListener(AvatarOptionsClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.activity.pickerLayout.setVisibility(View.GONE);
    }
}
