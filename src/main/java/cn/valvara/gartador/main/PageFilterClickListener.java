/*
 * Holds one page name. On click, it filters the project's replies by that name through
 * filterByMember and passes the result to highlightKeywords.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PageFilterClickListener implements View.OnClickListener {
    final PLShowActivity activity;
    private final String pageName;

    PageFilterClickListener(PLShowActivity activity, String pageName) {
        this.activity = activity;
        this.pageName = pageName;
    }

    public final void onClick(View v) {
        activity.highlightKeywords(PLShowActivity.filterByMember(activity.project.getReplies(), pageName));
    }
}
