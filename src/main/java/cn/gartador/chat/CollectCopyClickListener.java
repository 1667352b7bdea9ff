/*
 * Copy-button handler for the long-press popup; it closes any showing popup first, then copies
 * only for text entries.
 */
package cn.gartador.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CollectCopyClickListener implements View.OnClickListener {
    final CollectItemLongClickListener owner;

    CollectCopyClickListener(CollectItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.activity.popupWindow != null && this.owner.activity.popupWindow.isShowing()) {
            this.owner.activity.popupWindow.dismiss();
            this.owner.activity.isActive = true;
            this.owner.activity.popupWindow = null;
        }
        // teamName holds field 3 of the long-pressed entry, so "1" marks a text item; for other
        // types the popup closes and nothing is copied.
        if (this.owner.activity.teamName.equals("1")) {
            collect.clearPendingKey(this.owner.activity);
            ClipboardManager cm = (ClipboardManager) this.owner.activity.getSystemService("clipboard");
            collect collectActivity = this.owner.activity;
            // The copied text is the decoded content field, the same text the adapter shows in the
            // row.
            cm.setText(collect.decodeSymbols(this.owner.activity.subtitle));
            new VibrateHelper();
            // A 200 ms vibration and a toast confirm the copy.
            VibrateHelper.vibrate2(this.owner.activity, 200L);
            Toast.makeText(this.owner.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
        }
    }
}
