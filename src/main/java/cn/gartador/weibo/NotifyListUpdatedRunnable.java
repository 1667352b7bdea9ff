/*
 * Runs on the main thread after FetchBlogListThread has replaced items: it notifies infoAdapter of
 * the change and swaps the loading row back to the more button.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 通知列表刷新的 Runnable
 */
final class NotifyListUpdatedRunnable implements Runnable {
    final FetchBlogListThread fetchThread;
    
    NotifyListUpdatedRunnable(FetchBlogListThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    
    @Override
    public void run() {
        fetchThread.activity.infoAdapter.notifyDataSetChanged();
        fetchThread.activity.moreButton.setVisibility(View.VISIBLE);// 显示加载更多
        fetchThread.activity.moreLoadLayout.setVisibility(View.GONE);// 隐藏加载文字和图标
    }
}
