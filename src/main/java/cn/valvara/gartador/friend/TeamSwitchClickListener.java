/*
 * Handles a click on the team button. It does nothing when tabIndex is already 1; otherwise it
 * sets tab 1 and reloads the friends for the current counter.
 */
package cn.valvara.gartador.friend;

import android.view.View;

import cn.valvara.gartador.R;

final class TeamSwitchClickListener
    implements android.view.View.OnClickListener
{

    TeamSwitchClickListener(FriendActivityback activityback)
    {
        activity = activityback;
    }

    public final void onClick(View v)
    {
        if(activity.tabIndex == 1)
            return;
        activity.tabIndex = 1;
        // A counter of 0 is treated as 1. Values other than 0, 1 and 2 set tabIndex but load
        // nothing.
        if(activity.counter == 1 || activity.counter == 0)
            try
            {
                activity.counter = 1;
                activity.loadFriends("0");
                // Counter 1 gives the team button friend_team2. If loadFriends throws, the
                // backgrounds are left as they were.
                activity.teamDownButton.setBackgroundResource(R.drawable.friend_team2);
                activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs1);
            }
            catch(Exception e)
            {
                FriendActivityback.logError("Friend2", e);
            }
        else
        if(activity.counter == 2)
            try
            {
                activity.counter = 2;
                activity.loadFriends("1");
                // Counter 2 gives the all button friend_sbs2 instead.
                activity.teamDownButton.setBackgroundResource(R.drawable.friend_team1);
                activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs2);
            }
            catch(Exception e)
            {
                FriendActivityback.logError("Friend2", e);
            }
    }

    final FriendActivityback activity;
}
