/*
 * Opens wyNewsActivity, passing the loader activity's title as the "title" extra, then finishes
 * that loader activity so it leaves the back stack.
 */
package cn.gartador.weibo;

import android.content.Intent;

final class NewsLaunchRunnable implements Runnable {
    final BlogLoaderThread holder;

    NewsLaunchRunnable(BlogLoaderThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        Intent i = new Intent(this.holder.activity, wyNewsActivity.class);
        i.putExtra("title", this.holder.activity.title);
        this.holder.activity.startActivity(i);
        this.holder.activity.finish();
    }
}
