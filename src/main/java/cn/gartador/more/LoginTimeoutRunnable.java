/*
 * Posted when the decoded login reply is exactly timeout; it dismisses the dialog, ignoring any
 * exception, and shows a connection-timeout message.
 */
package cn.gartador.more;

/** 连接服务器超时*/
final class LoginTimeoutRunnable implements Runnable {
   final LoginThread loginThread;

   LoginTimeoutRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      try {
         loginThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      loginThread.clickListener.activity.loginErrText.setText("登录失败:连接超时");
   }
}
