/*
 * Copies the selected item's title and content to the clipboard, joined by a CRLF and passed
 * through shshowActivity.unescapeSymbols. It then vibrates for 200 ms, shows a toast and hides the
 * panel that ShowPanelClickListener shows.
 */
package cn.gartador.more;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyInfoClickListener implements View.OnClickListener {
    final shshowActivity activity;

    CopyInfoClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads selectedItem, so it expects ItemInfoUpdater to have set it first.
        String rawText = this.activity.selectedItem.getTitle()+"\r\n"+this.activity.selectedItem.getContent();
        clipboard.setText(shshowActivity.unescapeSymbols(rawText));
       	new VibrateHelper();
        VibrateHelper.vibrate2(activity, 200L); // 震动效果
        Toast.makeText(activity.getApplicationContext(), "复制信息成功！", Toast.LENGTH_SHORT).show();
        this.activity.bgLayout.setVisibility(View.GONE);
    }
}
