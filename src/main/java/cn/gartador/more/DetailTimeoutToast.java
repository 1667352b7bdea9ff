/*
 * Shows the toast for a detail load of DetailLoadThread that timed out, asking the user to try
 * again.
 */
package cn.gartador.more;

import android.content.Context;
import android.widget.Toast;

final class DetailTimeoutToast implements Runnable {
    final DetailLoadThread holder;

    DetailTimeoutToast(DetailLoadThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        Context ctx = holder.activity.getApplicationContext();
        Toast.makeText(ctx, "获取详细内容超时,请重新尝试", Toast.LENGTH_SHORT).show();
    }
}
