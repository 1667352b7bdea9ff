/*
 * Runnable that tells the activity's list adapter its data changed, so the bound list redraws.
 */
package cn.gartador.more;

final class AdapterRefreshTask
	implements Runnable
{

	final CustomerActivity activity;

	AdapterRefreshTask(CustomerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{

		activity.adapter.notifyDataSetChanged();
	}
}
