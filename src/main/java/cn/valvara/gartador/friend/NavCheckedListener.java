/*
 * Handles the bottom navigation radio group. Each known tab re-checks itself on mainRadio and
 * finishes this activity, and every tab except mn_group then starts its own screen.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.widget.RadioGroup;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.main.JinActivity;
import cn.gartador.more.OptionActivity;

final class NavCheckedListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    NavCheckedListener(FriendActivityback activityback)
    {
        activity = activityback;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch(checkedId)
        {
        // Unknown ids do nothing.
        default:
            break;

        // mn_group only closes this activity and starts no new screen.
        case R.id.mn_group: 
            activity.mainRadio.check(R.id.mn_group);
            activity.finish();
            break;

        case R.id.mn_near: 
            activity.mainRadio.check(R.id.mn_near);
            activity.finish();
            // finish only schedules the close, so starting the next activity after it still works.
            Intent nearIntent = new Intent(activity, JinActivity.class);
            activity.startActivity(nearIntent);
            break;

        case R.id.mn_more: 
            activity.mainRadio.check(R.id.mn_more);
            activity.finish();
            // The more screen is reached through an action name from ActivityNames rather than a
            // class.
            Intent intent = new Intent(ActivityNames.moreActivity);
            activity.startActivity(intent);
            break;

        // mn_weibo opens OptionActivity.
        case R.id.mn_weibo: 
            activity.mainRadio.check(R.id.mn_weibo);
            activity.finish();
            Intent optionIntent = new Intent(activity, OptionActivity.class);
            activity.startActivity(optionIntent);
            break;
        }
    }

    final FriendActivityback activity;
}
