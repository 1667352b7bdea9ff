/*
 * Posted when the redownload for a missing local file returned a path with no file behind it; it
 * closes the progress dialog quietly and shows a short timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ShowDownloadTimeoutToastRetry implements Runnable {
   final ImageLoadThread loader;
   ShowDownloadTimeoutToastRetry(ImageLoadThread loader) {
      this.loader = loader;
   }

   public void run() {
	  try{
		  this.loader.activity.progressDialog.dismiss();
	  }catch(Exception e){}
      Toast.makeText(this.loader.activity.getApplicationContext(), "下载图片超时...", Toast.LENGTH_SHORT).show();
   }
}
