/*
 * Closes the member activity when the dialog button it is attached to is clicked.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class FinishOnErrorListener implements DialogInterface.OnClickListener {
	final MemberAdapter adapter;
	
	FinishOnErrorListener(MemberAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		adapter.activity.finish();
	}
}
