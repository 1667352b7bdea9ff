/*
 * Shows the record list on the handler thread: on the first run it creates an AttsListAdapter and
 * attaches it to attsList; later runs only call notifyDataSetChanged on it. Both paths show
 * attsList and hide emptyTip.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 更新列表数据与适配器
 */
final class UpdateListRunnable implements Runnable {
    final attsActivity activity;

    UpdateListRunnable(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // DemoStepReset keeps the adapter, so after a reset this takes the notify branch.
        if (activity.adapter == null) {
            activity.adapter = new AttsListAdapter(activity);
            activity.attsList.setAdapter(activity.adapter);
            activity.attsList.setVisibility(View.VISIBLE);
            activity.emptyTip.setVisibility(View.GONE);
        } else {
            activity.attsList.setVisibility(View.VISIBLE);
            activity.emptyTip.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
