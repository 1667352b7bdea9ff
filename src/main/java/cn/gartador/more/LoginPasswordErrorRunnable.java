/*
 * Posted when the decoded login reply starts with ERROR, which this screen reports as a wrong
 * password; it dismisses the dialog, ignoring any exception, and shows that message.
 */
package cn.gartador.more;

/**
 * 密码不正确
 * */
final class LoginPasswordErrorRunnable implements Runnable {
   final LoginThread loginThread;

   LoginPasswordErrorRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      try {
         loginThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      loginThread.clickListener.activity.loginErrText.setText("登录失败:密码不正确!");
   }
}
