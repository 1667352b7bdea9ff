/*
 * Handles a row's delete button: it posts a runnable that shows the progress dialog, then starts a
 * background thread that deletes that row's entry.
 */
package cn.gartador.more;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final TimeGalleryAdapter2 outer;
    private final int position;
    DeleteClickListener(TimeGalleryAdapter2 adapter, int position) {
    	this.outer = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
    	this.outer.activity.uiHandler.post(new ShowProgressRunnable(this));
        (new DeleteThread(this, this.position)).start();
    }
}
