package cn.gartador.chat;

import android.content.DialogInterface;

/**
 * Click listener of the timeout dialog.
 */
final class TimeoutDialogOkListener implements DialogInterface.OnClickListener {
    /**
     * ShowTimeoutDialogTask instance.
     */
    final ShowTimeoutDialogTask parent;

    /**
     *
     * @param parent ShowTimeoutDialogTask Instance.
     */
    TimeoutDialogOkListener(ShowTimeoutDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming the timeout dialog closes the whole image screen. No new download starts.
        parent.loader.activity.finish();
    }
}
