/*
 * Bound to the cancel button. It hides the avatar panel with INVISIBLE, so the panel is not drawn
 * but keeps its layout space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HidePanelInvisibleClickListener implements View.OnClickListener {
    final AvatarOptionsClickListener owner;

    HidePanelInvisibleClickListener(AvatarOptionsClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.activity.pickerLayout.setVisibility(View.INVISIBLE);
    }
}
