/*
 * Posted by VideoOpenListener before opening a file list; it sets the activity's tabIndex to 0 and
 * gives both tab buttons their friend_team1 and friend_sbs1 backgrounds.
 */
package cn.valvara.gartador.friend;

import cn.valvara.gartador.R;

/**
 * 重置背景Runnable任务
 */
final class ResetBackgroundTask implements Runnable
{

    final VideoOpenListener listener;

    public final void run()
    {
        listener.parent.activity.tabIndex = 0;
        listener.parent.activity.teamDownButton.setBackgroundResource(R.drawable.friend_team1);
        listener.parent.activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs1);
    }

    ResetBackgroundTask(VideoOpenListener listener)
    {
        this.listener = listener;
       
    }
}
