/*
 * Makes memberLayout and spinnerText visible. LoadMembersThread posts this when the member reply
 * is neither "timeout" nor an ERROR.
 */
package cn.gartador.more;

import android.view.View;

/*
 * Show the member selector
 */
final class ShowLoadingTask implements Runnable {
    final LoadMembersThread parent;

    ShowLoadingTask(LoadMembersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.memberLayout.setVisibility(View.VISIBLE);
        parent.activity.spinnerText.setVisibility(View.VISIBLE);
    }
}
