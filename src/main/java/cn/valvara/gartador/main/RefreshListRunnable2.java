/*
 * On the first run it creates the PLListAdapter, attaches it, and replaces the tip text with the
 * list; later runs only notify the existing adapter.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshListRunnable2 implements Runnable {
    final PLActivity owner;

    RefreshListRunnable2(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adapter == null) {
            owner.adapter = new PLListAdapter(owner);
            owner.logList.setAdapter(owner.adapter);
            owner.logList.setVisibility(View.VISIBLE);
            owner.tipText.setVisibility(View.GONE);
        } else {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
