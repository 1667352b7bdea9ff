/*
 * Posted when AddTeamThread's request or its handling throws any exception; it dismisses the add
 * dialog, ignoring errors from that, and reports a server connection failure.
 */
package cn.gartador.more;

/** 连接服务器不正常  */
final class AddTeamExceptionRunnable implements Runnable {
    final AddTeamThread addTeamThread;

    AddTeamExceptionRunnable(AddTeamThread addTeamThread) {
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
