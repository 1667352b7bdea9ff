/*
 * Posted when the add succeeded but the administrator phone differs from the current user id, so
 * no local data was updated; it dismisses the dialog and asks the user to notify that
 * administrator.
 */
package cn.gartador.more;

/**
 * 通知管理者
 * */
final class AddTeamNotifyRunnable implements Runnable {
   final AddTeamThread addTeamThread;

    AddTeamNotifyRunnable(AddTeamThread addTeamThread) {
      this.addTeamThread = addTeamThread;
   }

   @Override
   public final void run() {
      try {
         addTeamThread.clickListener.progressDialog.dismiss();
      } catch (Exception e) {
      }
      addTeamThread.clickListener.activity.conErrText.setText("添加成功:请通知您设置的管理员及时添加成员");
   }
}
