package cn.gartador.chat;

import android.view.View;

/** 演示 in a meeting's chat: plays the meeting's guide (ChatActivity.showDemo). */
final class MeetingDemoClickListener implements View.OnClickListener {

    final ChatActivity activity;

    MeetingDemoClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDemo();
    }
}
