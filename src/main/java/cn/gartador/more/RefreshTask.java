/*
 * An AsyncTask started by RefreshTaskLauncher for the member list. In mode 1 it runs fetchManList
 * in the background, then refreshes manAdapter and ends manListView's refresh state on the UI
 * thread.
 */
package cn.gartador.more;

import android.os.AsyncTask;

final class RefreshTask extends AsyncTask<Void, Void, Void> {
    final RefreshTaskLauncher launcher;

    RefreshTask(RefreshTaskLauncher refreshTaskLauncher) {
        this.launcher = refreshTaskLauncher;
    }

    @Override // android.os.AsyncTask
    protected final Void doInBackground(Void... params) {
        // The mode is read on the worker thread, and in any other mode nothing is fetched.
        if (this.launcher.activity.listMode == 1) {
            shmainActivity.fetchManList(this.launcher.activity);
            return null;
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Void v) {
        // onPostExecute still runs in every mode. Any exception here is dropped.
        try {
            // A null adapter is skipped rather than allowed to throw, so onRefreshComplete still
            // runs.
            if (this.launcher.activity.manAdapter != null) {
                this.launcher.activity.manAdapter.notifyDataSetChanged();
            }
            this.launcher.activity.manListView.onRefreshComplete();
        } catch (Exception e) {
        }
    }
}
