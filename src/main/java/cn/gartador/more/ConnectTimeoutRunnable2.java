package cn.gartador.more;

final class ConnectTimeoutRunnable2 implements Runnable {
    final AddAllTeamThread holder;

    ConnectTimeoutRunnable2(AddAllTeamThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Dialog errors are ignored, so the timeout text below is always set.
        try {
            holder.parent.panel.dialog.dismiss();
        } catch (Exception e) {
        }
        holder.parent.panel.nameText.setText("连接超时");
    }
}
