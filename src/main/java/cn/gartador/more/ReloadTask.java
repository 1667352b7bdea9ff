/*
 * Posted after a non-timeout delete reply; it starts LoadThread to refetch the list off the UI
 * thread.
 */
package cn.gartador.more;

final class ReloadTask implements Runnable
{
	final DeleteItemThread	deleteItemThread;

	ReloadTask( DeleteItemThread deleteItemThread )
	{
		this.deleteItemThread = deleteItemThread;
	}

	@Override
	public void run()
	{
		new LoadThread(this).start();
	}
}
