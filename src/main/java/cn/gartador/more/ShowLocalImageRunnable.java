/*
 * Posted after a fresh download, made because haveValue held no usable path, was decoded; it
 * closes the progress dialog quietly and sets imageView to the bitmap.
 */
package cn.gartador.more;

final class ShowLocalImageRunnable implements Runnable {
   final ImageLoadThread loader;
   ShowLocalImageRunnable(ImageLoadThread loader) {
      this.loader = loader;
   }

   public void run() {
	  try{
	  	this.loader.activity.progressDialog.dismiss();
	  }catch(Exception e){}
      this.loader.activity.imageView.setImageBitmap(this.loader.activity.bitmap);
   }
}
