/*
 * Handles the bottom tab bar of WeiboActivity by clearing its active flag on every change, then
 * routing by the checked id. The near and weibo tabs open JinActivity or OptionActivity and finish
 * this screen. The group tab only finishes it, which returns to the activity below on the back
 * stack. The friend tab and unknown ids leave the screen in place.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioGroup;

import cn.valvara.gartador.R;
import cn.valvara.gartador.main.JinActivity;
import cn.gartador.more.OptionActivity;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final WeiboActivity activity;

    TabCheckedListener(WeiboActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Cleared before the switch, so even the friend tab and unmatched ids mark the activity
        // inactive.
        this.activity.active = false;
        Intent i;
        switch (checkedId) {
            case R.id.mn_near:
                this.activity.tabGroup.check(R.id.mn_near);
                i = new Intent(this.activity.getApplicationContext(), JinActivity.class);
                this.activity.startActivity(i);
                this.activity.finish();
                return;
            case R.id.mn_friend:
                // The friend tab only writes a log line; no screen change happens.
                Log.i("here", "1");
                return;
            case R.id.mn_weibo:
                i = new Intent(this.activity.getApplicationContext(), OptionActivity.class);
                this.activity.startActivity(i);
                // Here the tab is checked after startActivity, whereas the near tab checks it
                // before starting its activity.
                this.activity.tabGroup.check(R.id.mn_weibo);
                this.activity.finish();
                return;
            case R.id.mn_group:
                this.activity.tabGroup.check(R.id.mn_group);
                // Finishing without starting anything returns to whatever activity lies below on
                // the back stack.
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
