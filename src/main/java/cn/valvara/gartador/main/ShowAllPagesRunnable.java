/*
 * Shows the project's replies filtered by the same fixed name that LoadPagesRunnable puts first in
 * the member list, with highlighting.
 */
package cn.valvara.gartador.main;

final class ShowAllPagesRunnable implements Runnable {
    final PLShowActivity activity;

    ShowAllPagesRunnable(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.highlightKeywords(PLShowActivity.filterByMember(activity.project.getReplies(), "\u5168\u90E8"));
    }
}
