/*
 * Shows the same failed-detail toast text as DetailErrorToast for DetailLoadThread, through the
 * activity's application context.
 */
package cn.gartador.more;

import android.content.Context;
import android.widget.Toast;

final class DetailRetryToast implements Runnable {
    final DetailLoadThread holder;

    DetailRetryToast(DetailLoadThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        Context ctx = holder.activity.getApplicationContext();
        Toast.makeText(ctx, "获取详细内容失败,请重新尝试", Toast.LENGTH_SHORT).show();
    }
}
