/*
 * Handles the dialog button that downloads the file for one list row, passing the server address
 * built from parts[2] and the target File to the activity.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

/**
 * 下载文件对话框按钮事件处理
 */
final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    private final String[] parts;
    private final File file;
    final FrienddownActivityback activity;


    DownloadClickListener(FrienddownActivityback f,int position,String[] parts,File file)
    {
        super();
        this.activity = f;
        this.position = position;
        this.parts = parts;
        this.file = file;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Rows already in ReceiveMessage.askMessages count as in progress, so the download is not
        // started again and the user is told to check later.
        if (!ReceiveMessage.askMessages.contains(activity.items.get(position)))
        {
            activity.downloadFile(activity.getFileDownloadAddress(parts[2]), file);
        }
        else
        {
            Toast.makeText(activity, "文件下载中,请稍后查看", Toast.LENGTH_SHORT).show();
        }
    }

}
