/*
 * Runs on the UI handler after a failed or timed-out delete: it dismisses the delete progress
 * dialog and shows a short toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class DeleteTimeoutRunnable implements Runnable {
	     final DeleteThread parent;

	     DeleteTimeoutRunnable(DeleteThread parent) {
	        this.parent = parent;
	     }

	     public final void run() {
	        this.parent.parent.outer.activity.deleteDialog.dismiss();
	        Toast.makeText(this.parent.parent.outer.activity, "删除超时", Toast.LENGTH_SHORT).show();
	     }
}
