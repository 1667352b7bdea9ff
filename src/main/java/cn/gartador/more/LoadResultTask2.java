/*
 * UI-thread task that handles the decoded list reply from LoadThread and always dismisses
 * deleteDialog first. An "OK|" reply has its "~~"-separated names appended to memberList; any
 * other reply shows a "无信息" toast and empties memberList. Both paths post createRefreshRunnable so
 * the view redraws from memberList.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoadResultTask2 implements Runnable
{
	private final LoadThread	loadThread;
	private final String		str;

	LoadResultTask2( LoadThread loadThread, String str )
	{
		this.loadThread = loadThread;
		this.str = str;
	}

	@Override
	public void run()
	{
		loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.deleteDialog.dismiss();
		String[] infoArray = str.split( "\\|" );
		// A payload of one character or less counts as no info, as does an "OK" reply with no
		// "|".
		if (infoArray[0].equals( "OK" ) && infoArray.length > 1 && infoArray[1].length() > 1)
		{
			// For example "OK|a~~b" yields "a" and "b", each appended after whatever memberList
			// already holds.
			String[] memInfoArray = infoArray[1].split( "~~" );
			for (String name : memInfoArray)
			{
				loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.memberList.add( name );
			}
			loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post(  loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.createRefreshRunnable() );
		} else
		{
			Toast.makeText(
								loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity,
								"无信息",
								Toast.LENGTH_SHORT ).show();
			loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.memberList.clear();
			loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post(  loadThread.reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.createRefreshRunnable() );
		}
	}
}
