/*
 * UI-thread task for a "timeout" reply from LoadThread: it dismisses deleteDialog and toasts
 * "加载超时", leaving memberList and the list view as they were.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoadTimeoutTask2 implements Runnable
{
	private final LoadThread	loadThread;

	LoadTimeoutTask2( LoadThread loadThread )
	{
		this.loadThread = loadThread;
	}

	@Override
	public void run()
	{
		loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.deleteDialog.dismiss();
		Toast.makeText(
							loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity,
							"加载超时",
							Toast.LENGTH_SHORT ).show();
	}
}
