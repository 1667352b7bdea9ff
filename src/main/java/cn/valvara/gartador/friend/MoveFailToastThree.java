/*
 * Shows a short 移动文件失败 (move failed) toast when MoveFileThread catches an exception during the
 * move.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class MoveFailToastThree implements Runnable {
	MoveFailToastThree(final MoveFileThread task) {
		this.task = task;
	}
	public final void run() {
		Toast.makeText(this.task.clickListener.activity.getApplicationContext(), "移动文件失败", Toast.LENGTH_SHORT).show();
	}

	final MoveFileThread task;
}
