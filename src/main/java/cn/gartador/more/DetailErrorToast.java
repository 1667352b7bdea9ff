/*
 * Shows the toast for a failed detail load of DetailLoadThread; its text matches DetailRetryToast,
 * and only the timeout toast differs.
 */
package cn.gartador.more;

import android.content.Context;
import android.widget.Toast;

final class DetailErrorToast implements Runnable {
    final DetailLoadThread holder;

    DetailErrorToast(DetailLoadThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        Context ctx = holder.activity.getApplicationContext();
        Toast.makeText(ctx, "获取详细内容失败,请重新尝试", Toast.LENGTH_SHORT).show();
    }
}
