/*
 * Handler step after LoadDataThread2 loads. It writes the page label: pageNumber 2 and pageTotal 5
 * give "2/5". When pageTotal is not positive, the label is "0/0", the loading view is shown and
 * the list hidden. It then binds a fresh WeiboListAdapter.
 */
package cn.gartador.more;

import android.view.View;

final class LoadDataDoneRunnable implements Runnable {
	LoadDataDoneRunnable(LoadDataThread2 loader) {
		this.loader = loader;
	}

	final LoadDataThread2 loader;

	@Override
	public final void run() {
		if (loader.activity.pageTotal > 0) {
			loader.activity.pageText.setText(loader.activity.pageNumber + "/" + loader.activity.pageTotal);
        } else {
        	loader.activity.pageText.setText("0/0");
        	loader.activity.loadingView.setVisibility(View.VISIBLE);
            loader.activity.listView.setVisibility(View.GONE);
        }
        
		loader.activity.adapter = new WeiboListAdapter(loader.activity);
        loader.activity.listView.setAdapter(loader.activity.adapter);
	}
}
