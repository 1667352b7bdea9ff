/*
 * An AsyncTask started by LoadTaskLauncher. In news mode 0 it fetches the latest news in the
 * background, then refreshes newsAdapter and ends newsListView's refresh state on the UI thread.
 */
package cn.gartador.more;

import android.os.AsyncTask;

final class LoadTask2 extends AsyncTask<Void, Void, Void> {
    final LoadTaskLauncher launcher;

    LoadTask2(LoadTaskLauncher loadTaskLauncher) {
        this.launcher = loadTaskLauncher;
    }

    @Override // android.os.AsyncTask
    protected final Void doInBackground(Void... params) {
        if (this.launcher.activity.listMode == 0) {
            shmainActivity.fetchLatestNews(this.launcher.activity);
            return null;
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Void v) {
        // This runs even when nothing was fetched. Any exception, such as one from a null adapter,
        // is swallowed, and onRefreshComplete is then skipped.
        try {
            this.launcher.activity.newsAdapter.notifyDataSetChanged();
            this.launcher.activity.newsListView.onRefreshComplete();
        } catch (Exception e) {
        }
    }
}
