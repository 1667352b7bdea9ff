/*
 * Switches shmainActivity to listMode 0, the news tab. It empties favNewsList, then fills it from
 * the per-user preferences: first the "content" entry; otherwise "backcon", which is also copied
 * into "content"; otherwise a background fetch by NewsLoadThread. On every path the news list is
 * shown and the other panels hidden right away, before any background fetch has finished.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.security.crypto.ImageSelector;
import cn.valvara.gartador.util.AppConfig;

final class NewsTabClickListener implements View.OnClickListener {
    final shmainActivity activity;

    NewsTabClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.activity.listMode != 0) {
            this.activity.listMode = 0;
            ImageSelector.highlightSelected(this.activity.bottomButtons, this.activity.listMode);
            // Emptied on every switch into news mode, before any source is read.
            if (this.activity.favNewsList.size() > 0) {
                this.activity.favNewsList.clear();
            }
            // The preferences file is keyed by user, for example sh_news_42 for user 42. A missing
            // entry reads as an empty string.
            SharedPreferences sp = this.activity.getApplicationContext().getSharedPreferences("sh_news_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
            String content = sp.getString("content", "");
            String backcon = sp.getString("backcon", "");
            if (content != null && content.length() > 0) {
                this.activity.parseNewsRecords(content);
                this.activity.bgImage.setVisibility(View.GONE);
                if (this.activity.newsAdapter != null) {
                    this.activity.newsAdapter.notifyDataSetChanged();
                }
            } else if (backcon != null && backcon.length() > 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("content", backcon);
                editor.commit();
                this.activity.parseNewsRecords(backcon);
                this.activity.bgImage.setVisibility(View.GONE);
                if (this.activity.newsAdapter != null) {
                    this.activity.newsAdapter.notifyDataSetChanged();
                }
            } else {
                // With neither stored value, loading moves to a worker thread, and bgImage stays
                // visible until NewsLoadDoneRunnable hides it.
                new NewsLoadThread(this).start();
            }
            this.activity.newsListView.setVisibility(View.VISIBLE);
            this.activity.manListView.setVisibility(View.GONE);
            this.activity.chatListView.setVisibility(View.GONE);
            this.activity.moreLayout.setVisibility(View.GONE);
        }
    }
}
