/*
 * Click handler whose onClick is empty; clicks on its view have no effect.
 */
package cn.gartador.chat;

import android.view.View;

/**
 * 默认点击事件
 *
 */
final class NoOpClickListener implements View.OnClickListener {
    final ChatActivity activity;

    NoOpClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {}
}
