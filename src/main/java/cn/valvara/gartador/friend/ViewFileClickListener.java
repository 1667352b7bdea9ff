/*
 * View button of the item dialog for a file that already exists locally. It opens the file with a
 * type taken from the row's field 2, unless the row is still listed in
 * ReceiveMessage.pilotMessages; in that case it shows a toast instead.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

final class ViewFileClickListener implements android.content.DialogInterface.OnClickListener {
    final ItemClickListener owner;

    // parts：每行数据的 ~~ 分割结果，file：本地文件引用
    private final int position;
    private final String[] parts;
    private final File file;

   ViewFileClickListener(ItemClickListener outer, int position, String parts[], File file) {
        owner = outer;
        this.position = position;
        this.parts = parts;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 本地文件已存在。处理"下载中不允许查看"的拦截
        if (!ReceiveMessage.pilotMessages.contains((String) owner.activity.subItems.get(position))) {
            // When the dialog was built, ItemClickListener checked that the file existed, was
            // non-empty and lay inside the storage directory.
            GRBackActivity.openFile(owner.activity, GRBackActivity.getFileType(parts[2]), file);
        } else {
            Toast.makeText(owner.activity, "\u6587\u4EF6\u4E0B\u8F7D\u4E2D,\u8BF7\u7A0D\u540E\u67E5\u770B", Toast.LENGTH_SHORT).show();
        }
    }
}
