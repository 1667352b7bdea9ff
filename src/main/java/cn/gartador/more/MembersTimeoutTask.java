/*
 * Runs on uiHandler after LoadMembersThread gets a "timeout" or ERROR reply. Dismisses readDialog
 * and toasts the timeout. Sets the team tab to its second drawable and the other two tabs to their
 * first. Hides the member selector and inbox, shows sendLayout, then calls resetTabs.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;

/*
 * Members load timeout
 */
final class MembersTimeoutTask implements Runnable {
    final LoadMembersThread parent;

    MembersTimeoutTask(LoadMembersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.readDialog.dismiss();
        Toast.makeText(parent.activity, "获取成员列表超时", Toast.LENGTH_SHORT).show();
        parent.activity.tabButtonTeam.setBackgroundResource(R.drawable.tg_teambtn2);
        parent.activity.tabButtonGet.setBackgroundResource(R.drawable.tg_getbtn1);
        parent.activity.tabButtonSelf.setBackgroundResource(R.drawable.tg_selfbtn1);
        parent.activity.memberLayout.setVisibility(View.GONE);
        parent.activity.spinnerText.setVisibility(View.GONE);
        parent.activity.sendLayout.setVisibility(View.VISIBLE);
        parent.activity.inboxLayout.setVisibility(View.GONE);
        ctgActivity.resetTabs(parent.activity);
    }
}
