/*
 * Favourite button of the long-press popup: builds the same text the copy button builds, the
 * question with CRLF line breaks plus the four options, and saves it through a CollectDbHelper
 * with a toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

final class FavoriteClickListener implements View.OnClickListener
{
    final ItemLongClickListener popup;

    FavoriteClickListener(ItemLongClickListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Everything, including the save, is inside this check, so a click while sidePopup is null
        // saves nothing and shows no toast.
        if (popup.activity.sidePopup != null) {
            if (popup.activity.sidePopup.isShowing()) {
                popup.activity.sidePopup.dismiss();
                popup.activity.sidePopup = null;
            }
            
            questFetchActivity.clearPendingKey(popup.activity);
            
            // A new CollectDbHelper replaces activity.dataLoader on every click.
            popup.activity.dataLoader = new CollectDbHelper(popup.activity);
            
            String content = popup.activity.currentQuest.getContent()
                    .replaceAll("<BR>", "\r\n")
                    .replaceAll("<br>", "\r\n");
            
            String favText = content + "\r\n"
                    + " A:" + popup.activity.currentQuest.getOptionA()
                    + " B:" + popup.activity.currentQuest.getOptionB()
                    + " C:" + popup.activity.currentQuest.getOptionC()
                    + " D:" + popup.activity.currentQuest.getOptionD();
            
            popup.activity.dataLoader.insertCollect(
                    questFetchActivity.unescapeSymbols(favText), "1", "");
            
            Toast.makeText(popup.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
        }
    }
}
