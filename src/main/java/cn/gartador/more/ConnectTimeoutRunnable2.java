/*
 * Reports a connection timeout: closes the verify dialog reached through holder.parent, ignoring
 * any failure, then writes the timeout message into statusText.
 */
package cn.gartador.more;

final class ConnectTimeoutRunnable2 implements Runnable {
    final AddAllTeamThread holder;

    ConnectTimeoutRunnable2(AddAllTeamThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            holder.parent.activity.verifyDialog.dismiss();
        } catch (Exception e) {
        }
        holder.parent.activity.statusText.setText("连接超时");
    }
}
