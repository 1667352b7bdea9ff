/*
 * Dialog button handler that asks for a download of the tree node at a fixed row of the adapter's
 * visible items, unless its title is already pending in ReceiveMessage.askMessages.
 */
package cn.valvara.gartador.model;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.service.ReceiveMessage;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final int position;
	final CsFileAdapter adapter;

	DownloadClickListener(CsFileAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		TreeNode n5 = (TreeNode) this.adapter.visibleItems.get(this.position);
		// The title is the duplicate key; recording it before opening the channel makes a repeat
		// click show the do-not-resubmit toast.
		if (!ReceiveMessage.askMessages.contains(n5.getTitle())) {
			Toast.makeText(this.adapter.context, "下载中,请稍后...",
					Toast.LENGTH_SHORT).show();
			ReceiveMessage.askMessages.add(n5.getTitle());
			((CSActivity) this.adapter.context).sendOpenChannel();
		} else
			Toast.makeText(this.adapter.context, "下载中,请勿重复提交",
					Toast.LENGTH_SHORT).show();
	}
}
