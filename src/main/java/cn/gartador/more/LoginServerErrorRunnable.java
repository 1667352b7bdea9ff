/*
 * Posted when the decoded login reply is not OK, timeout or ERROR-prefixed; it dismisses the
 * dialog, ignoring any exception, and shows a connection failure.
 */
package cn.gartador.more;

/**
 * 服务器错误
 * */
final class LoginServerErrorRunnable implements Runnable {
   final LoginThread loginThread;

   LoginServerErrorRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      try {
         loginThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      loginThread.clickListener.activity.loginErrText.setText("登录失败:连接服务器失败");
   }
}
