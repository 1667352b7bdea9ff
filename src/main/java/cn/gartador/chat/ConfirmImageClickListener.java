/*
 * Returns the loaded image to the caller when the confirm button is tapped, then closes the screen
 * in every case.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

final class ConfirmImageClickListener implements View.OnClickListener {
    /**
     * Owning ChatShowImg instance.
     */
    final ChatShowImg activity;

    ConfirmImageClickListener(ChatShowImg activity) {
        this.activity = activity;
    }

    /**
     *
     * @param v View clicked.
     */
    @Override
    public final void onClick(View v) {
        // resultReady is set by ChatShowImg.markResultReady from the display tasks; without it no
        // URL, path or RESULT_OK is set before finish.
        if (activity.resultReady) {
            Intent intent = new Intent();
            intent.putExtra("url", activity.imageUrl);
            intent.putExtra("path", activity.filePath);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        activity.finish();
    }
}
