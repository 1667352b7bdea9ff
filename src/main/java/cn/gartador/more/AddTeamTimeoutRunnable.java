/*
 * Posted when the decoded add reply is exactly timeout; it dismisses the add dialog, ignoring any
 * exception, and shows a timeout failure message.
 */
package cn.gartador.more;

/** 连接服务器超时*/
final class AddTeamTimeoutRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamTimeoutRunnable(AddTeamThread addTeamThread) {
      this.addTeamThread = addTeamThread;
   }

   @Override
   public final void run() {
      try {
         addTeamThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      addTeamThread.clickListener.activity.conErrText.setText("添加失败:连接服务器超时");
   }
}
