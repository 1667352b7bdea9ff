/*
 * Shows the shared deleteDialog on the UI thread; the tasks that finish the delete and reload
 * chain dismiss it.
 */
package cn.gartador.more;

final class ShowProgressTask implements Runnable
{
	private final TimeGalleryClickListener	timeGalleryClickListener;

	ShowProgressTask( TimeGalleryClickListener timeGalleryClickListener )
	{
		this.timeGalleryClickListener = timeGalleryClickListener;
	}

	@Override
	public void run()
	{
		timeGalleryClickListener.adapter.activity.deleteDialog.show();
	}
}
