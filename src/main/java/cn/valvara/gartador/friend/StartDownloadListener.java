/*
 * Handles the start-download dialog button for one row, using ReceiveMessage.askMessages as the
 * collection of rows already requested.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * 开始下载按钮事件处理
 */
final class StartDownloadListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    final FrienddownActivityback activity;


    StartDownloadListener(FrienddownActivityback f,int position)
    {
        super();
        this.activity = f;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which){
        
        if (!ReceiveMessage.askMessages.contains(activity.items.get(position)))
        {
            Toast.makeText(activity, "下载中,请稍后...", Toast.LENGTH_SHORT).show();
            // The row is added before startSearch runs, so a second tap shows the do-not-resubmit
            // toast; DownloadClickListener checks the same collection.
            ReceiveMessage.askMessages.add(activity.items.get(position));
            activity.startSearch();
        }
        else
        {
            Toast.makeText(activity, "下载中,请勿重复提交", Toast.LENGTH_SHORT).show();
        }
    }
}
