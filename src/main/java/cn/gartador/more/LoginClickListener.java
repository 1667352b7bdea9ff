/*
 * Starts a VIP login: it clears the old login error, creates and shows a progress dialog held in
 * this listener, then starts a LoginThread. The thread's result runnables dismiss this dialog, so
 * it is assigned before the thread starts.
 */
package cn.gartador.more;

import android.app.ProgressDialog;
import android.view.View;

import cn.valvara.gartador.dialog.DialogUtil;

/** 登陆点击事件处理器 */
final class LoginClickListener implements View.OnClickListener {
   final AddTeamActivity activity;

   /** 登陆时使用的进度条
    *
    * */
   ProgressDialog progressDialog;

   LoginClickListener(AddTeamActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      activity.loginErrText.setText("");
      progressDialog = DialogUtil.createProgressDialog(activity, "登录中", "登录中...");
      try {
         progressDialog.show();
      } catch (Exception e) {
      }
      // 开始登陆线程
      final LoginThread loginThread = new LoginThread(this);
      loginThread.start();
   }

}
