/*
 * Posted when the decoded add reply is not OK, timeout or ERROR-prefixed; it dismisses the dialog,
 * ignoring errors, and shows the connection-failure text.
 */
package cn.gartador.more;

/**
 * 返回异常
 * */
final class AddTeamUnknownErrorRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamUnknownErrorRunnable(AddTeamThread addTeamThread) {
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
