package cn.gartador.more;

import android.widget.Toast;

final class ConnectTimeoutRunnable implements Runnable {
    final TeamSubmitThread owner;

    ConnectTimeoutRunnable(TeamSubmitThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any dismiss failure is ignored so the toast still appears.
        try {
            owner.holder.activity.progressDialog.dismiss();
        }
        catch (Exception exception) { }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.holder.activity.getApplicationContext(), "\u8FDE\u63A5\u8D85\u65F6,\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }
}
