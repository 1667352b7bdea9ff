/*
 * Shows the same fixed failure toast as the other fetch-error runnables, then finishes the
 * BlogLoaderThread's activity, so that screen closes after the message.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class FetchErrorToastSecond implements Runnable {
    final BlogLoaderThread holder;

    FetchErrorToastSecond(BlogLoaderThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        Toast.makeText(this.holder.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.holder.activity.finish();
    }
}
