package cn.gartador.more;

import android.widget.Toast;

final class ConnectFailRunnable2 implements Runnable {
    final TeamSubmitThread holder;

    ConnectFailRunnable2(TeamSubmitThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        // A dismiss failure is ignored, so the connection-failure toast still shows.
        try {
            holder.holder.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(holder.holder.activity.getApplicationContext(), "连接失败,请检查网络或稍后再试", Toast.LENGTH_SHORT).show();
    }
}
