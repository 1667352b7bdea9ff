/*
 * Runs on the main thread when a list load had no earlier items and parsed no records; it only
 * swaps the loading row back to the more button.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 显示列表为空的 Runnable
 */
final class ShowListEmptyRunnable implements Runnable {
    final FetchBlogListThread fetchThread;
    
    ShowListEmptyRunnable(FetchBlogListThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    
    @Override
    public void run() {
        fetchThread.activity.moreButton.setVisibility(View.VISIBLE);// 显示加载更多
        fetchThread.activity.moreLoadLayout.setVisibility(View.GONE);// 隐藏加载文字和图标
    }
}
