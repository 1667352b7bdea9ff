/*
 * Third copy of the fetch-failure action: it shows a short toast through the application context
 * and then finishes the loader thread's activity.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class FetchErrorToastThird implements Runnable {
    final BlogLoaderThread holder;

    FetchErrorToastThird(BlogLoaderThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        Toast.makeText(this.holder.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.holder.activity.finish();
    }
}
