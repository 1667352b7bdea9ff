/*
 * Posted after a missing local file was downloaded again and decoded; it closes the progress
 * dialog, ignoring errors, and shows the activity's bitmap in imageView.
 */
package cn.gartador.more;

final class ShowRemoteImageRunnable implements Runnable {
   final ImageLoadThread loader;
   ShowRemoteImageRunnable(ImageLoadThread loader) {
      this.loader = loader;
   }

   public void run() {
	  try{
		  this.loader.activity.progressDialog.dismiss();
	  }catch(Exception e){}
      this.loader.activity.imageView.setImageBitmap(this.loader.activity.bitmap);
   }
}
