/*
 * Positive button of the delete confirmation: shows the activity's deleteDialog progress dialog,
 * then starts a DeleteThread3 for the long-pressed row.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class DeleteConfirmListener2 implements android.content.DialogInterface.OnClickListener {

	final ItemLongClickListener owner;
	private final int position;

    DeleteConfirmListener2(ItemLongClickListener outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// A failure while showing the dialog is ignored, so the delete thread still starts.
    	try
		{
			if(!owner.activity.deleteDialog.isShowing())
				owner.activity.deleteDialog.show();
		}
		catch(Exception e) { }
		(new DeleteThread3(this, position)).start();
    }
}
