package cn.gartador.more;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final TimeGalleryAdapter2 adapter;
    private final int position;
    DeleteClickListener(TimeGalleryAdapter2 adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    /**
     * The progress dialog is posted to the UI thread, and the network delete runs on a separate
     * thread.
     */
    public final void onClick(View view) {
    	this.adapter.activity.uiHandler.post(new ShowProgressRunnable(this));
        (new DeleteThread(this, this.position)).start();
    }
}
