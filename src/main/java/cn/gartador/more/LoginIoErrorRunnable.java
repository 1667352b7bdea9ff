/*
 * Posted when LoginThread catches a RuntimeException other than IllegalStateException; it
 * dismisses the login dialog and shows a connection failure.
 */
package cn.gartador.more;

/** 连接服务器IO异常
 */
final class LoginIoErrorRunnable implements Runnable {
   final LoginThread loginThread;

   LoginIoErrorRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      loginThread.clickListener.progressDialog.dismiss();
      loginThread.clickListener.activity.loginErrText.setText("登录失败:连接服务器失败");
   }
}
