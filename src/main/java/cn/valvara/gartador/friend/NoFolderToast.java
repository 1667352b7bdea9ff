/*
 * Shows a short toast saying the folder does not exist and the list should be fetched again, for
 * the decoded reply ERROR|004.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class NoFolderToast implements Runnable {
	NoFolderToast(final MoveFileThread task) {
		this.task = task;
	}
	public final void run() {
		Toast.makeText(this.task.clickListener.activity.getApplicationContext(), "无此文件夹,请重新获取列表", Toast.LENGTH_SHORT).show();
	}

	final MoveFileThread task;
}
