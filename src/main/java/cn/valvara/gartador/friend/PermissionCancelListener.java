/*
 * Cancel handler for the permission dialog: it dismisses the dialog, ignoring errors, and clears
 * the owner's teamItems selection.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnClickListener{
	final fileManeger owner;
	PermissionCancelListener(fileManeger owner){
		this.owner=owner;
	}
	  @Override
	public final void onClick(DialogInterface dialog, int which) {
          try {
			dialog.dismiss();
		} catch (Exception e) {
		}
         // Clearing runs even if dismiss threw, so no picks carry over.
         owner.teamItems.clear();
      }
}
