/*
 * Adds the typed reply to the front of the project's replies, saves the project through AppConfig,
 * and refreshes the PLShowActivity display. If member names exist, the member list is filled once
 * with a fixed first entry followed by each name, and the replies are shown filtered by that first
 * entry. Otherwise the decoded replies are shown.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class LoadPagesRunnable implements Runnable {
    final PLShowActivity activity;

    LoadPagesRunnable(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        String reply = activity.replyEdit.getText().toString();

        String prevReplies = activity.project.getReplies();
        // Each entry is date/bgPath:reply followed by CRLF, and it goes ahead of the old text, so
        // the newest entry comes first.
        activity.project.setReplies((new StringBuilder()).append(PLShowActivity.currentDate()).append("/").append(AppConfig.getBgPath()).append(":").append(reply).append("\r\n").append(prevReplies).toString());

        AppConfig.setAccount(activity.project);

        // An empty names string still yields one empty name, because split returns [""]. Only a
        // string made of commas alone gives length 0.
        activity.memberNames = activity.project.getMemberNames().split(",");

        if (activity.memberNames.length > 0) {
            // The list is filled only when it exists and is empty, so later replies don't add
            // duplicate member views.
            if (activity.memberNameList != null && activity.memberNameList.size() <= 0) {
                activity.memberNameList.add("\u5168\u90E8");
                activity.memberViews.add(activity.createMemberView("\u5168\u90E8", activity.joinLayout));
                for (String name : activity.memberNames) {
                    activity.memberNameList.add(name);
                    activity.memberViews.add(activity.createMemberView(name, activity.joinLayout));
                }
            }
            activity.highlightKeywords(PLShowActivity.filterByMember(activity.project.getReplies(), "\u5168\u90E8"));
        } else {
            activity.contentView.setText(PLShowActivity.decodeSpecialChars(activity.project.getReplies()));
        }

        // Clear the input field
        activity.replyEdit.setText("");
    }
}
