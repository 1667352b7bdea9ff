package cn.gartador.more;

import android.widget.Toast;

final class ConnectFailRunnable2 implements Runnable {
    final TeamSubmitThread holder;

    ConnectFailRunnable2(TeamSubmitThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        // The connection-failure toast appears only when dismissing throws; a successful dismiss
        // shows nothing.
        try {
            holder.holder.activity.progressDialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(holder.holder.activity.getApplicationContext(), "连接失败,请检查网络或稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
