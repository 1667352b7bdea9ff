/*
 * Handles a member-list timeout from SearchThread. It closes the read dialog and shows a toast,
 * then switches the screen back to the send view and calls resetTabs.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;

final class MemberListTimeoutTask implements Runnable {
    final SearchThread searchThread;

    MemberListTimeoutTask(SearchThread searchThread) {
        this.searchThread = searchThread;
    }

    @Override
    public final void run() {
        this.searchThread.activity.readDialog.dismiss();
        Toast.makeText(this.searchThread.activity, "获取成员列表超时", Toast.LENGTH_SHORT).show();
        // The team button gets the tg_teambtn2 image, while the get and self buttons get their
        // variant-1 images.
        this.searchThread.activity.teamTabButton.setBackgroundResource(R.drawable.tg_teambtn2);
        this.searchThread.activity.getTabButton.setBackgroundResource(R.drawable.tg_getbtn1);
        this.searchThread.activity.selfTabButton.setBackgroundResource(R.drawable.tg_selfbtn1);
        this.searchThread.activity.memberLayout.setVisibility(View.GONE);
        // The member layout, status view and list layout are hidden and the send layout is shown.
        this.searchThread.activity.sendStatusView.setVisibility(View.GONE);
        this.searchThread.activity.sendLayout.setVisibility(View.VISIBLE);
        this.searchThread.activity.listLayout.setVisibility(View.GONE);
        tgActivity.resetTabs(this.searchThread.activity);
    }
}
