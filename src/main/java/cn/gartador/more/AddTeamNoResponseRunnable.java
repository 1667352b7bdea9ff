/*
 * Posted when ServerApi.addVipTeam returns null; it dismisses the add dialog, ignoring any
 * exception, and shows the same connection-failure text as the exception case.
 */
package cn.gartador.more;

/**
 * 服务器无响应
 * */
final class AddTeamNoResponseRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamNoResponseRunnable(AddTeamThread addTeamThread) {
      this.addTeamThread = addTeamThread;
   }

   @Override
   public final void run() {
      try {
         addTeamThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      addTeamThread.clickListener.activity.conErrText.setText("添加失败:连接服务器失败");
   }
}
