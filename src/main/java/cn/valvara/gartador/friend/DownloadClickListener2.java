/*
 * Download button of the item dialog. If the row is not yet in ReceiveMessage.pilotMessages, it
 * records the row there, shows a toast and calls openImageChannel; otherwise it only shows a
 * toast.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

final class DownloadClickListener2 implements android.content.DialogInterface.OnClickListener {
    final ItemClickListener owner;

    /**
     * Row index into subItems; the whole row string, not one field of it, is the key in
     * pilotMessages.
     */
    private final int position;

    DownloadClickListener2(ItemClickListener outer, int position) {
        owner = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 未下载过。拦截下载中的重复提交
        if (!ReceiveMessage.pilotMessages.contains((String) owner.activity.subItems.get(position))) {
            Toast.makeText(owner.activity, "\u4E0B\u8F7D\u4E2D,\u8BF7\u7A0D\u540E...", Toast.LENGTH_SHORT).show();
            // The entry is added before openImageChannel runs. A second tap is then refused by the
            // check above and by ViewFileClickListener.
            ReceiveMessage.pilotMessages.add((String) owner.activity.subItems.get(position));
            GRBackActivity.openImageChannel(owner.activity);
        } else {
            // Reached when the same row string is already recorded, so no second channel is
            // opened.
            Toast.makeText(owner.activity, "\u4E0B\u8F7D\u4E2D,\u8BF7\u52FF\u91CD\u590D\u63D0\u4EA4", Toast.LENGTH_SHORT).show();
        }
    }
}
