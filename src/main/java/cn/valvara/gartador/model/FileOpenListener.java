/*
 * Dialog click handler for one CsFileAdapter row. It looks up the row's TreeNode by position and
 * opens the file in CSActivity, with the type taken from the third element of parts. If the node's
 * title is still in ReceiveMessage.askMessages, it shows a toast saying the file is downloading
 * instead.
 */
package cn.valvara.gartador.model;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

final class FileOpenListener implements DialogInterface.OnClickListener {
	final CsFileAdapter outer;
	private final int position;
	private final String[] parts;
	private final File file;

	FileOpenListener(CsFileAdapter treemanageradapter, int indx,
			String[] pArray, File file) {
		outer = treemanageradapter;
		position = indx;
		parts = pArray;
		this.file = file;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TreeNode treenode = (TreeNode) outer.visibleItems.get(position);
		if (!ReceiveMessage.askMessages.contains(treenode.getTitle())) {
			// The adapter's context must be a CSActivity, or this cast throws.
			CSActivity activity = (CSActivity) outer.context;
			activity.openFile(CsFileAdapter.getFileType(parts[2]),file);
		} else {
			Toast.makeText(outer.context, "文件下载中,请稍后查看", Toast.LENGTH_SHORT).show();
		}
	}
}
