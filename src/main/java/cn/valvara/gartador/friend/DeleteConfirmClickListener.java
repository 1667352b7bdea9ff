/*
 * On confirming a delete, shows the activity's delete progress dialog and starts a
 * DeleteFileThread for the remembered position; each result runnable that thread posts dismisses
 * the dialog again.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener
{
    private final int position;
    final GRActivity activity;

    DeleteConfirmClickListener(GRActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // A failure to show the dialog is swallowed so the delete still starts.
            activity.deleteDialog.show();
        } catch (Exception e) {
        }
        new DeleteFileThread(this, this.position).start();
	}
}
