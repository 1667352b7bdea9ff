/*
 * Shows a short toast telling the user that the chosen file is not an image, using the activity's
 * application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class NotImageFileRunnable implements Runnable {
    final ChatActivity activity;

    NotImageFileRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "你所选择的不是图片文件", Toast.LENGTH_SHORT).show();
    }
}
