/*
 * Runs on the UI thread and shows a short toast saying the member list could not be fetched.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: load members failed
 */
final class LoadMembersFailTask implements Runnable {
    final ctgActivity activity;

    LoadMembersFailTask(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "获取成员列表失败", Toast.LENGTH_SHORT).show();
    }
}
