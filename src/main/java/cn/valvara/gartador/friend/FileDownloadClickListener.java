/*
 * Handles a tap on a row's status icon in the friend download list: shows a short downloading
 * toast, adds that row's raw item string to ReceiveMessage.askMessages, then calls startSearch on
 * the FrienddownActivityback activity.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

final class FileDownloadClickListener implements View.OnClickListener
{
    private final int position;
    final FriendDownloadAdapter adapter;

    FileDownloadClickListener(FriendDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(this.adapter.activity, "下载中,请稍后...", Toast.LENGTH_SHORT).show();
        ReceiveMessage.askMessages.add(this.adapter.activity.items.get(position));
        adapter.activity.startSearch();
    }
}
