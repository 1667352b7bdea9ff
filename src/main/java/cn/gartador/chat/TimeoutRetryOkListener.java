package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * Timeout ok button click listener.
 */
final class TimeoutRetryOkListener implements DialogInterface.OnClickListener {
    /**
     * The ShowTimeoutDialogRetryTask instance.
     */
    final ShowTimeoutDialogRetryTask parent;

    /**
     *
     * @param parent ShowTimeoutDialogRetryTask instance.
     */
    TimeoutRetryOkListener(ShowTimeoutDialogRetryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Despite the retry naming, confirming only closes the image screen. No new download
        // starts here.
        parent.loader.activity.finish();
    }
}
