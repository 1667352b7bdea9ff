/*
 * When a row's delete button is clicked, it posts ShowProgressTask to show deleteDialog and starts
 * a DeleteItemThread for the bound position; the tasks that thread posts dismiss the dialog.
 */
package cn.gartador.more;

import android.view.View;

final class TimeGalleryClickListener implements View.OnClickListener
{
	final TimeGalleryAdapter	adapter;
	private final int			position;

	TimeGalleryClickListener( TimeGalleryAdapter timeGalleryAdapter, int position )
	{
		this.adapter = timeGalleryAdapter;
		this.position = position;
	}

	@Override
	public void onClick( View v )
	{
		adapter.activity.uiHandler.post( new ShowProgressTask(this) );

		new DeleteItemThread(this, position).start();
	}

}
