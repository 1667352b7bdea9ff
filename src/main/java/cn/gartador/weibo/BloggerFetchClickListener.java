/*
 * On click, when the activity's show type is "wy", shows the loading dialog and starts a
 * BloggerFetchThread; any other show type does nothing.
 */
package cn.gartador.weibo;

import android.view.View;

final class BloggerFetchClickListener implements View.OnClickListener {
    final wyshowActivity activity;
    BloggerFetchClickListener(wyshowActivity activity){
    	this.activity=activity;
    }
    
    
	@Override
	public final void onClick(View v) {
		if (activity.showType.equals("wy")) {
			// A failure to show the dialog is swallowed so the fetch still starts.
			try {
				activity.loadingDialog.show();
			} catch (Exception ex) {
				
			}
			(new BloggerFetchThread(this)).start();
		}
		
		
	}
}
