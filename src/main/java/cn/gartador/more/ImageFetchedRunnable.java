/*
 * Posted after a missing cached file is downloaded again; it closes the progress dialog, ignoring
 * any failure, and shows the image decoded from the loader's localPath.
 */
package cn.gartador.more;

import java.io.File;

final class ImageFetchedRunnable
   implements Runnable
{

   final ImageLoadThread2 imageThread;

   ImageFetchedRunnable(ImageLoadThread2 imagethread)
   {
      imageThread = imagethread;
   }

   public final void run()
   {
	 try{
      imageThread.activity.progressDialog.dismiss();
	 }catch(Exception e){}

	  File file = new File(imageThread.localPath);	  
      imageThread.activity.imageView.setImageBitmap(WFimgActivity.decodeBytes(WFimgActivity.readFileBytes(file)));
   }
}
