package cn.gartador.more;

final class ShowListRunnable implements Runnable {
	
	ShowListRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
    @Override
    public final void run() {
    	
		// 8 is View.GONE and 0 is View.VISIBLE, so loading is hidden and the list shown.
		activity.loadingView.setVisibility(8);
        activity.listView.setVisibility(0);
	}
}
