/*
 * Shows the delete progress dialog; posted to the UI handler just before the delete thread starts.
 */
package cn.gartador.more;

final class ShowProgressRunnable implements Runnable {
	     final DeleteClickListener parent;

	     ShowProgressRunnable(DeleteClickListener parent) {
	        this.parent = parent;
	     }

	     public final void run() {
	        this.parent.outer.activity.deleteDialog.show();
	     }
}
