/*
 * Recovers the screen after a failed history load: it hides the loading text, shows the more
 * button again so another load can be started, and toasts a read-data error.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

final class ReadErrorRunnable implements Runnable {
    final MoreMessagesLoader loader;

    ReadErrorRunnable(MoreMessagesLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.moreText.setVisibility(View.GONE);
        loader.activity.moreButton.setVisibility(View.VISIBLE);
        Toast.makeText(loader.activity.getApplicationContext(), "读取数据出错..", Toast.LENGTH_SHORT).show();
    }
}
