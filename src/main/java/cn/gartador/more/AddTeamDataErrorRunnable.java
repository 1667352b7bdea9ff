/*
 * Posted by AddTeamThread when the decoded reply starts with ERROR; it dismisses the add dialog,
 * ignoring any exception, and shows a data-error failure message.
 */
package cn.gartador.more;

/**
 * 返回数据异常
 * */
final class AddTeamDataErrorRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamDataErrorRunnable(AddTeamThread addTeamThread) {
      this.addTeamThread = addTeamThread;
   }

   @Override
   public final void run() {
      try {
         addTeamThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      addTeamThread.clickListener.activity.conErrText.setText("添加失败:数据异常");
   }
}
