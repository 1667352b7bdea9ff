/*
 * Runs after a four-field login reply has been stored. It dismisses the dialog, fills the three
 * summary texts from AppConfig and the first entry of teamNames, and swaps the login layout for
 * the add-team layout.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/** 登录成功
 */
final class LoginSuccessRunnable implements Runnable {
   final LoginThread loginThread;

   LoginSuccessRunnable(LoginThread loginThread) {
      this.loginThread = loginThread;
   }

   @Override
   public final void run() {
      try {
         loginThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      loginThread.clickListener.activity.loginErrText.setText("");
      loginThread.clickListener.activity.upText1.setText("本贵宾账号含"+AppConfig.getCompanyName()+"个团队");
      // Shows the first team name; LoginThread rebuilds teamNames before it posts this runnable.
      loginThread.clickListener.activity.upText2.setText(loginThread.clickListener.activity.teamNames.get(0));
      loginThread.clickListener.activity.upText3.setText("可分配条数为"+AppConfig.getOrgType());
      loginThread.clickListener.activity.loginLayout.setVisibility(View.GONE);
      loginThread.clickListener.activity.addLayout.setVisibility(View.VISIBLE);
   }
}
