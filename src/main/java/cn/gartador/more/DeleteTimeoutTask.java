/*
 * UI-thread task that closes the shared deleteDialog and shows a short "删除超时" toast;
 * DeleteItemThread posts it on a timeout reply or an I/O error.
 */
package cn.gartador.more;

import android.widget.Toast;

final class DeleteTimeoutTask implements Runnable
{
	private final DeleteItemThread	deleteItemThread;

	DeleteTimeoutTask( DeleteItemThread deleteItemThread )
	{
		this.deleteItemThread = deleteItemThread;
	}

	@Override
	public void run()
	{
		deleteItemThread.timeGalleryClickListener.adapter.activity.deleteDialog.dismiss();
		Toast.makeText(
							deleteItemThread.timeGalleryClickListener.adapter.activity,
							"删除超时",
							Toast.LENGTH_SHORT ).show();
	}
}
