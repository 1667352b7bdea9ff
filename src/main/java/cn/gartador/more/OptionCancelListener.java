/*
 * Cancel button for option dialogs: marks the dialog hidden, then dismisses it.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class OptionCancelListener implements DialogInterface.OnClickListener{
	final OptionActivity activity;

	OptionCancelListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OptionActivity.markDialogHidden(dialog);
    	dialog.dismiss();
	}

}
