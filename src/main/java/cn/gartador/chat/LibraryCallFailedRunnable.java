/*
 * Shows a short toast reporting that calling the image gallery failed, using the activity's
 * application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class LibraryCallFailedRunnable implements Runnable {
    final ChatActivity activity;

    LibraryCallFailedRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "图库调用失败", Toast.LENGTH_SHORT).show();
    }
}
