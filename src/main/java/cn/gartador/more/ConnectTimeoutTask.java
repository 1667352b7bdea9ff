/*
 * Reports a connection timeout: it closes the verify dialog, ignoring any failure in doing so,
 * then writes a timeout notice to the status text.
 */
package cn.gartador.more;

final class ConnectTimeoutTask implements Runnable {
    final AddAllTeamThread outer;
    ConnectTimeoutTask(AddAllTeamThread outer){
        this.outer = outer;
    }
    @Override
    public final void run(){
        try {
            outer.parent.activity.verifyDialog.dismiss();
        } catch (Exception ex) { }
        outer.parent.activity.statusText.setText("连接超时,请检查网络");
    }
}
