/*
 * Shows the activity's upload progress dialog when run; an exception from show is ignored.
 */
package cn.valvara.gartador.main;

final class DialogShowRunnable implements Runnable {
	
	final AttendItemClickListener listener;
	DialogShowRunnable(AttendItemClickListener aicl)
	{
		this.listener = aicl;
	}

	@Override
	public final void run() {
		try {
			listener.activity.uploadDialog.show();
		} catch (Exception e) {
		}
	}

}
