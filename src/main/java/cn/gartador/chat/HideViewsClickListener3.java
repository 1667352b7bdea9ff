package cn.gartador.chat;

import android.view.View;

final class HideViewsClickListener3 implements View.OnClickListener {

    final ChatActivity activity;

    HideViewsClickListener3(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        // Same effect as the other hide listeners: both panels become View.GONE (8).
        this.activity.memberLayout.setVisibility(8);
        this.activity.footerLayout.setVisibility(8);
    }
}
