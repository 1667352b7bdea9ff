/*
 * Sets the page label to pageNumber/pageTotal, or "0/0" when dataList is empty. Then it shows the
 * current page and calls notifyDataSetChanged so the list redraws with the same adapter.
 */
package cn.gartador.more;

final class RefreshCountRunnable implements Runnable {
	
	RefreshCountRunnable(WBActivity wBActivity) {
		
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
        activity.adapter.notifyDataSetChanged();
	}
}
