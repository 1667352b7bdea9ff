package cn.gartador.weibo;

import android.view.View;

/**
 * 日期搜索出错的 Runnable
 */
final class DateSearchErrorRunnable implements Runnable {
    final DateSearchThread searchThread;
    private final String year;
    private final String month;
    private final String day;
    
    DateSearchErrorRunnable(DateSearchThread searchThread, String year, String month, String day) {
        this.searchThread = searchThread;
        this.year = year;
        this.month = month;
        this.day = day;
    }
    
    @Override
    public void run() {
        searchThread.listener.activity.headerTitle.setText(searchThread.listener.activity.userInfo
                .getVest()
                + "微言[" + year + "-" + month + "-" + day + "]");
        searchThread.listener.activity.moreButton.setVisibility(View.VISIBLE);// 显示加载更多
        searchThread.listener.activity.moreLoadLayout.setVisibility(View.GONE);// 隐藏加载文字和图标
    }
}
