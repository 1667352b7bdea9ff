/*
 * Dismisses the activity's progress dialog and discards any exception that dismiss throws.
 */
package cn.gartador.more;

final class CloseLoadingRunnable implements Runnable {
	
	
	
	CloseLoadingRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
    @Override
    public final void run() {
    	
    	 try{
     		
    			activity.progressDialog.dismiss();
    		 
     	}catch (Exception e) {
		}
		
	}
}
