/*
 * Runs on the image activity's handler once a cached file is found: it closes the progress dialog,
 * then decodes the given file and shows it in the image view.
 */
package cn.gartador.more;

import java.io.File;

final class ImageCachedRunnable
   implements Runnable
{

   final ImageLoadThread2 imageThread;
   private final File file;

   ImageCachedRunnable(ImageLoadThread2 imagethread, File file)
   {
      imageThread = imagethread;
      this.file = file;
   }

   public final void run()
   {
      try{
	  imageThread.activity.progressDialog.dismiss();
	  }catch(Exception e){}
	  imageThread.activity.imageView.setImageBitmap(WFimgActivity.decodeBytes(WFimgActivity.readFileBytes(file)));
   }
}
