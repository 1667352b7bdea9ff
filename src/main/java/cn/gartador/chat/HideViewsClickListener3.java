package cn.gartador.chat;

import android.view.View;

final class HideViewsClickListener3 implements View.OnClickListener {

    final ChatActivity activity;

    HideViewsClickListener3(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        // Same effect as the other hide listeners: both panels become View.GONE.
        this.activity.memberLayout.setVisibility(View.GONE);
        this.activity.footerLayout.setVisibility(View.GONE);
    }
}
