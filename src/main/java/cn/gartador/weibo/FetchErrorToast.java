/*
 * Runnable that shows a short fixed failure toast through the application context, then finishes
 * the activity held by the BlogLoaderThread.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class FetchErrorToast implements Runnable {
    final BlogLoaderThread holder;

    FetchErrorToast(BlogLoaderThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        Toast.makeText(this.holder.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.holder.activity.finish();
    }
}
