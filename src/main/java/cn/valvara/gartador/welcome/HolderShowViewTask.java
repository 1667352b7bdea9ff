package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * Makes the result layout of the activity visible.<br/>
 * 将界面布局设为可见.<br/>
 */
final class HolderShowViewTask implements Runnable {
    final ItemDownloadThread holder;

    HolderShowViewTask(ItemDownloadThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
    	// Reaches the activity through four parent links. It touches a view, so it must run on the
    	// UI thread.
    	holder.clickListener.setupRunnable.queryThread.host.activity.layerLayout.setVisibility(View.VISIBLE);
    }
}
