package cn.valvara.gartador.main;

import android.view.View;

final class HidePanelAndSyncClickListener implements View.OnClickListener {
    final AvatarOptionsClickListener owner;

    HidePanelAndSyncClickListener(AvatarOptionsClickListener owner) {
        this.owner = owner;
    }

    /**
     * Bound to the syshead button; hides the panel before calling showAvatarGrid.
     */
    public final void onClick(View v) {
        owner.activity.pickerLayout.setVisibility(View.GONE);
        SelfActivity.showAvatarGrid(owner.activity);
    }
}
