/*
 * Posted when ServerApi.submitVipLogin returns null; it dismisses the login dialog, ignoring any
 * exception, and shows a connection-failure message.
 */
package cn.gartador.more;

/**
 * 服务器无响应
 * */
final class LoginNoResponseRunnable implements Runnable {
   final LoginThread loginThread;

   LoginNoResponseRunnable(LoginThread loginThread) {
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
