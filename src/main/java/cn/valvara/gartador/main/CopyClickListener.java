/*
 * Copy button of the long-press popup: closes the popup, clears the pending key, and puts the
 * current question with its four options on the clipboard, then vibrates for 200 ms and shows a
 * toast.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyClickListener implements View.OnClickListener
{
    final ItemLongClickListener popup;

    CopyClickListener(ItemLongClickListener popup)
    {
        this.popup = popup;
    }

    /**
     * The suppressed deprecation warning comes from android.text.ClipboardManager, the older
     * clipboard class used below.
     */
    @Override
    @SuppressWarnings("deprecation")
    public final void onClick(View v)
    {
        if (popup.activity.sidePopup != null && popup.activity.sidePopup.isShowing())
        {
            popup.activity.sidePopup.dismiss();
            popup.activity.sidePopup = null;
        }
        
        questFetchActivity.clearPendingKey(popup.activity);
        
        ClipboardManager clipboard = 
            (ClipboardManager) popup.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        
        // replaceAll takes a regex, but these tags contain no special characters; only the exact
        // spellings <BR> and <br> become CRLF, so a<br>b becomes a, CRLF, b, while <Br> is left as
        // is.
        String content = popup.activity.currentQuest.getContent()
                .replaceAll("<BR>", "\r\n")
                .replaceAll("<br>", "\r\n");
        
        String clipboardText = content + "\r\n"
                + " A:" + popup.activity.currentQuest.getOptionA()
                + " B:" + popup.activity.currentQuest.getOptionB()
                + " C:" + popup.activity.currentQuest.getOptionC()
                + " D:" + popup.activity.currentQuest.getOptionD();
        
        // unescapeSymbols runs on the whole assembled text, so the options are unescaped along
        // with the content.
        clipboard.setText(questFetchActivity.unescapeSymbols(clipboardText));
        
        new VibrateHelper();
        VibrateHelper.vibrate2(popup.activity, 200L);
        
        Toast.makeText(popup.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
    }
}
