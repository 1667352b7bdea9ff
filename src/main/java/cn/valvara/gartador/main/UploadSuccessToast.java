/*
 * A Runnable that shows a short toast saying the user's information was uploaded, using the upload
 * thread's host activity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class UploadSuccessToast implements Runnable {
   final UploadCustomerLogThread uploadTask;

   UploadSuccessToast(UploadCustomerLogThread uploadTask) {
      this.uploadTask = uploadTask;
   }

   public final void run() {
      Toast.makeText(this.uploadTask.host.activity.getApplicationContext(), "您已经成功上传资料", Toast.LENGTH_SHORT).show();
   }
}
