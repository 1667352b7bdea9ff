/*
 * Posted after a successful add for the current user, once AppConfig and the login store were
 * updated; it dismisses the dialog and shows a plain success message.
 */
package cn.gartador.more;

/**
 * 添加成功
 * */
final class AddTeamSuccessRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamSuccessRunnable(AddTeamThread addTeamThread) {
      this.addTeamThread = addTeamThread;
   }

   @Override
   public final void run() {
      try {
         addTeamThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      addTeamThread.clickListener.activity.conErrText.setText("添加成功");
   }
}
