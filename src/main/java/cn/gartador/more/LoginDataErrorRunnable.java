/*
 * Posted when the login reply starts with OK but does not split into exactly four fields; it
 * dismisses the dialog, ignoring any exception, and shows a data error.
 */
package cn.gartador.more;

/**
 * 返回连接异常
 * */
final class LoginDataErrorRunnable implements Runnable {
   final LoginThread loginThread;

   LoginDataErrorRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      try {
         loginThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      loginThread.clickListener.activity.loginErrText.setText("登录失败:连接数据异常");
   }
}
