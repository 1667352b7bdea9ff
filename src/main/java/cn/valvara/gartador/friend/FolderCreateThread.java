package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

/**
 * Creates a folder (oldName null: imfilecommand addfolder) or renames one (editfolder) in the
 * team's disk, then reloads the list.
 */
final class FolderCreateThread extends Thread {
	final NewFolderClickListener listener;
	private final String name;
	private final String oldName;

	FolderCreateThread(NewFolderClickListener listener, String name, String oldName) {
		this.listener = listener;
		this.name = name;
		this.oldName = oldName;
	}

	public final void run() {
		try {
			String result = oldName == null ? ServerApi.addFolder(listener.activity.team, name)
					: ServerApi.editFolder(listener.activity.team, name, oldName);
			if (result != null) {
				result = CodeCipher.decode(result);
				Log.d("CST", "文件夹返回:" + result);
				if (result.startsWith("OK")) {
					listener.activity.uiHandler.post(new Runnable() {
						public void run() {
							listener.activity.reload();
						}
					});
				} else {
					listener.activity.uiHandler.post(new RenameFailToastOne(this));
				}
			} else {
				listener.activity.uiHandler.post(new RenameFailToastTwo(this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			listener.activity.uiHandler.post(new RenameFailToastThree(this));
		}
		listener.activity.uiHandler.post(new DismissProgressOne(this));
	}
}
