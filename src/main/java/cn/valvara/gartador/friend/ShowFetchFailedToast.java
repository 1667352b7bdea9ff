/*
 * Runnable that shows a short "failed to fetch, please reload" toast with the adapter's context,
 * meant for posting to the UI thread.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

/**
 * 显示获取信息失败Runnable
 */
final class ShowFetchFailedToast implements Runnable {
    final FriendListAdapter parent;


    ShowFetchFailedToast(FriendListAdapter parent)
    {
        this.parent = parent;
    }

    public final void run() {
        Toast toast=Toast.makeText(parent.context, "获取信息失败,请重新加载尝试...", Toast.LENGTH_SHORT);
        toast.show();
    }
}
