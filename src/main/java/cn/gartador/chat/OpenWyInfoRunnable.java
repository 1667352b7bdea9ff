/*
 * Runnable that FetchInfoThread posts to the UI handler after a successful lookup. It reaches the
 * activity through the thread's listener and starts wyinfoActivity with no extras.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.gartador.weibo.wyinfoActivity;

/**
 * 打开微言信息界面
 */
final class OpenWyInfoRunnable implements Runnable
{
    final FetchInfoThread owner;

    OpenWyInfoRunnable(FetchInfoThread fetchinfothread)
    {
        owner = fetchinfothread;
    }

    @Override
    public final void run()
    {
        Intent intent = new Intent(owner.owner.activity.getApplicationContext(), wyinfoActivity.class);
        owner.owner.activity.startActivity(intent);
    }
}
