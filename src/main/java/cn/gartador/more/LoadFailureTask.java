package cn.gartador.more;

import android.widget.Toast;

/**
 * Same as the no-info path of LoadResultTask2: close the dialog, toast, clear memberList and post
 * createRefreshRunnable so the view shows the empty list.
 */
final class LoadFailureTask implements Runnable
{
	private final LoadThread	loadThread;

	LoadFailureTask( LoadThread loadThread )
	{
		this.loadThread = loadThread;
	}

	@Override
	public void run()
	{
		loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.deleteDialog.dismiss();
		Toast.makeText(
							loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity,
							"无信息",
							Toast.LENGTH_SHORT ).show();
		loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.memberList.clear();
		loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post(  loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.createRefreshRunnable() );
	}
}
