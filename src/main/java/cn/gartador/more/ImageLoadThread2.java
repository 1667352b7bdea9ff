/*
 * Background thread that finds the image for downloadUrl. It looks up a stored local path and
 * downloads the image when none is recorded or the recorded file is gone. It then saves the new
 * path and posts one of three runnables to the activity handler to show the image. localPath is
 * shared with those runnables, which read it later on the UI thread, so it must hold the final
 * path before any post.
 */
package cn.gartador.more;

import android.database.Cursor;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;
import java.io.IOException;

final class ImageLoadThread2 extends Thread
{

   final WFimgActivity activity;
   String localPath;

   ImageLoadThread2(WFimgActivity activity)
   {
      this.activity = activity;
   }

   public final void run()
   {
	    final NetImageStore db=new NetImageStore(activity.getApplicationContext());
		db.open();
	   final Cursor c = db.queryHave(activity.downloadUrl);
	   // Assumes the lookup returns at least one row; its first column holds either a file path or
	   // the marker "未下载" for an image not yet downloaded.
	   c.moveToNext();
	   localPath=c.getString(0);
	   c.close();
	   db.close();
	     if(localPath.equals("未下载"))
		  {
			 try {
				  localPath=ServiceClient.downloadFileWithTimeout(activity.downloadUrl, StoragePaths.getTuyaDir()+"/"+activity.haveUrl,30);
				  // A null or non-file result becomes an exception, so the stored path is not
				  // updated and nothing is posted.
				  if(localPath==null||!new File(localPath).isFile())
					  throw new IOException("download failed: "+activity.downloadUrl);
				  final NetImageStore db2=new NetImageStore(activity.getApplicationContext());
					db2.open();
					db2.updateHave(activity.downloadUrl, localPath);
					db2.close();
				 activity.handler.post( new ImageDownloadedRunnable(this));
				} catch (Exception e) {
					Log.e("error", "err", e);
				}
		  }
		  else
		  {
			  File file = new File(localPath);			  
			  if(file.exists()&&file.isFile())
			  {

				  activity.handler.post( new ImageCachedRunnable(this,file));
			  }
			  else
			  {
				  try {
					  localPath=ServiceClient.downloadFileWithTimeout(activity.downloadUrl,StoragePaths.getTuyaDir()+"/"+activity.haveUrl,30);
					  if(localPath==null||!new File(localPath).isFile())
						  throw new IOException("download failed: "+activity.downloadUrl);
					  final NetImageStore db2=new NetImageStore(activity.getApplicationContext());
					  db2.open();
					  db2.updateHave(activity.downloadUrl, localPath);
					  db2.close();
					  activity.handler.post( new ImageFetchedRunnable(this));
					} catch (Exception e) {
						Log.e("error", "err", e);
					}
				  
			  }
		  }
      
   }
}
