/*
 * Shows a short 修改失败 (change failed) toast through the activity reached via FolderCreateThread's
 * listener.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class RenameFailToastOne implements Runnable {
	RenameFailToastOne(final FolderCreateThread holder) {
		this.holder = holder;
	}
	public final void run() {
		Toast.makeText(this.holder.listener.activity.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
	}

	final FolderCreateThread holder;
}
