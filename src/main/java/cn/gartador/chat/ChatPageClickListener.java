/*
 * On click, redraws both the mood icon and the mood scenery icon for the activity's current
 * pageIndex, without changing the page itself.
 */
package cn.gartador.chat;

import android.view.View;

final class ChatPageClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatPageClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.switchMoodIcon(activity.pageIndex);
        activity.switchMoodSceneryIcon(activity.pageIndex);
    }
}
