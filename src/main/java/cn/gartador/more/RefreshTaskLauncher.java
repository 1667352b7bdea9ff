/*
 * A Callback whose onChanged starts a fresh RefreshTask on each notification, choosing execute or
 * executeOnExecutor by SDK level.
 */
package cn.gartador.more;

import android.os.AsyncTask;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.Callback;

final class RefreshTaskLauncher implements Callback {
    final shmainActivity activity;

    RefreshTaskLauncher(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // cn.valvara.gartador.model.Callback
    public final void onChanged() {
        AsyncTask<Void, Void, Void> task = new RefreshTask(this);
        // executeOnExecutor is only available from API 11
        if (AppConfig.getSdkVersion() < 11) {
            task.execute(new Void[0]);
        } else {
            // The shared thread pool lets refreshes run alongside other AsyncTasks rather than one
            // after another.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
