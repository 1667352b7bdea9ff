/*
 * Chooses between the sales tip and the sales list depending on whether activity.memberList has
 * entries. The list adapter is created on first use and is only notified of changes afterwards.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * Refreshes the score list.以刷新分数列表。
 */
final class RefreshScoreListRunnable implements Runnable {
    final DemoActivity activity;

    RefreshScoreListRunnable(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null list is treated like an empty one, so the tip shows instead of an empty list.
        if (activity.memberList == null || activity.memberList.size() <= 0) {
            // 如果没有得分，显示提示
            activity.salesTip.setVisibility(View.VISIBLE);
            activity.salesList.setVisibility(View.GONE);
        } else {
            // 没有适配器则创建，否则通知刷新
            if (activity.adapter == null) {
                // Starting the initial adapter.
                activity.adapter = new SalesListAdapter(activity);
                // The adapter is kept on the activity, so later runs take the notify branch
                // instead of creating another.
                activity.salesList.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();//得到一个通知，刷新列表
            }
            activity.salesTip.setVisibility(View.GONE);
            activity.salesList.setVisibility(View.VISIBLE);
        }
    }
}
