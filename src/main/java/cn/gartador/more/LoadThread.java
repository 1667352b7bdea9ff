/*
 * Background thread that refetches timer messages for the group named in groupSelector after a
 * delete, decodes the reply, records a fixed traffic amount and posts the outcome to the UI
 * handler. It posts LoadTimeoutTask2 on "timeout", LoadResultTask2 with the text otherwise, and
 * LoadFailureTask if any exception is thrown along the way.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadThread extends Thread
{
	final ReloadTask	reloadTask;

	LoadThread( ReloadTask reloadTask )
	{
		this.reloadTask = reloadTask;
	}

	@Override
	public void run()
	{
		 try {
			String result = ServerApi.fetchTimerMessages( reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.groupSelector.getText().toString() );
			result = CodeCipher.decode( result );
			// The traffic amount is added whether the reply turns out to be a timeout or data.
			AppConfig.addTraffic( reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.getApplicationContext(), Float.parseFloat( "0.416" ) );
	        Log.d( "test", "str:" + result );
	        if(result.equals( "timeout" ))
	        {
	        	reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post( new LoadTimeoutTask2(this) );
	        }else
	        {
	        	reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post( new LoadResultTask2(this, result) );
	        }
        } catch (Exception e) {
        	reloadTask.deleteItemThread.timeGalleryClickListener.adapter.activity.uiHandler.post( new LoadFailureTask(this) );
        }

	}
}
