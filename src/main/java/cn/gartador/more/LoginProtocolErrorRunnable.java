/*
 * Posted when LoginThread catches an IllegalStateException; it dismisses the login dialog and
 * shows the same connection-failure text as other failures.
 */
package cn.gartador.more;

/** 连接服务器不正常  */
final class LoginProtocolErrorRunnable implements Runnable {
   final LoginThread loginThread;

   LoginProtocolErrorRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      loginThread.clickListener.progressDialog.dismiss();
      loginThread.clickListener.activity.loginErrText.setText("登录失败:连接服务器失败");
   }
}
