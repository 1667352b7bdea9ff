/*
 * Posted after a first download: it dismisses the progress dialog, then reads the file at the
 * loader's localPath, decodes it and shows it in the image view.
 */
package cn.gartador.more;

import java.io.File;

final class ImageDownloadedRunnable
   implements Runnable
{

   final ImageLoadThread2 imageThread;

   ImageDownloadedRunnable(ImageLoadThread2 imagethread)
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
