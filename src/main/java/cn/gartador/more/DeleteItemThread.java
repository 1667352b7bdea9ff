/*
 * Background thread that deletes one pending timer entry on the server and then hands control back
 * to the UI thread. A "timeout" reply posts DeleteTimeoutTask, any other reply posts ReloadTask to
 * refetch the list, and I/O errors are treated like a timeout. The entry is read from pendingList
 * by the position captured when the row's button was bound.
 */
package cn.gartador.more;

import android.util.Log;

import java.io.IOException;


import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteItemThread extends Thread
{
	final TimeGalleryClickListener	timeGalleryClickListener;
	private final int				position;

	DeleteItemThread( TimeGalleryClickListener timeGalleryClickListener,
			int position )
	{
		this.timeGalleryClickListener = timeGalleryClickListener;
		this.position = position;
	}

	@Override
	public void run()
	{
		String originalStr = timeGalleryClickListener.adapter.activity.pendingList.get( position );

		// Turning '$' into '#' lets one split on "##" handle either separator: "17$$a$$b" becomes
		// ["17","a","b"], and only "17" is sent for deletion.
		String tempStr[] = originalStr.replace( '$', '#' ).split( "##" );

		try
		{
			Log.d( "test", "str:" + originalStr );
			Log.d( "test", "delete:" + tempStr[0] );
			String deleteResult = ServerApi.deleteTimerMessage( tempStr[0] );
			deleteResult = CodeCipher.decode( deleteResult );
			AppConfig.addTraffic( timeGalleryClickListener.adapter.activity.getApplicationContext(), Float.parseFloat( "0.416" ) );
			Log.d( "test", "re:" + deleteResult );

			if (deleteResult.equals( "timeout" ))
			{
				timeGalleryClickListener.adapter.activity.uiHandler.post( new DeleteTimeoutTask(this) );
			} else
			{
				// 不是超时的话也需要更新一次数据
				timeGalleryClickListener.adapter.activity.uiHandler.post(  new ReloadTask(this) );
			}
		} catch (java.io.UnsupportedEncodingException e)
		{
			// Errors are printed and reported like a timeout, so deleteDialog is not left shown.
			e.printStackTrace();
			timeGalleryClickListener.adapter.activity.uiHandler.post( new DeleteTimeoutTask(this) );
		} catch (IOException e)
		{
			e.printStackTrace();
			timeGalleryClickListener.adapter.activity.uiHandler.post( new DeleteTimeoutTask(this) );
		}
	}
}
