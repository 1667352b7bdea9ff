package cn.gartador.weibo;

import android.content.Intent;

final class NewsLaunchRunnable implements Runnable {
    final BlogLoaderThread holder;

    NewsLaunchRunnable(BlogLoaderThread holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        Intent i = new Intent(this.holder.owner, wyNewsActivity.class);
        i.putExtra("title", this.holder.owner.title);
        this.holder.owner.startActivity(i);
        this.holder.owner.finish();
    }
}
