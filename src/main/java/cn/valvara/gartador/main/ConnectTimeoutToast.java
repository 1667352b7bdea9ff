/*
 * A Runnable that shows a short connection-timeout toast, using the application context reached
 * through the upload thread's host activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectTimeoutToast implements Runnable {
   final UploadCustomerLogThread uploadTask;

   ConnectTimeoutToast(UploadCustomerLogThread uploadTask) {
      this.uploadTask = uploadTask;
   }

   public final void run() {
      Toast.makeText(this.uploadTask.host.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
   }
}
