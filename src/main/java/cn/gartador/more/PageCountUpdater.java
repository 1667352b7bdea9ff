/*
 * Sets the page label to pageNumber/pageTotal when dataList has entries, or "0/0" when it is
 * empty. Then it calls showPage for the current page and notifyDataSetInvalidated on the adapter.
 */
package cn.gartador.more;

final class PageCountUpdater implements Runnable {
	
	PageCountUpdater(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void run() {
		
		
		if (activity.dataList.size() > 0) {
        	
        	if ((activity.total % 50) != 0) {
        		activity.pageText.setText(activity.pageNumber + "/" + activity.pageTotal);
        	} else {
        		activity.pageText.setText(activity.pageNumber + "/" + activity.pageTotal);
        		
        	}
        	
        	
        } else {
        	
        	activity.pageText.setText("0/0");
        	
        }
		
		 WBActivity.showPage(activity, activity.pageNumber);
         activity.adapter.notifyDataSetInvalidated();
	}
}
