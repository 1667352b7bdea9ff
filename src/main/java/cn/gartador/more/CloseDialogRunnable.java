/*
 * Closes the activity's progress dialog and swallows any exception that dismiss throws, so a
 * posted run never passes it on.
 */
package cn.gartador.more;

final class CloseDialogRunnable implements Runnable {
	
	
	CloseDialogRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	
	
    @Override
    public final void run() {
    	
    	 try{
    		 
      		activity.progressDialog.dismiss();
      		
     	}catch (Exception e) {
		}
		    	
	}
final WBActivity activity;
	
	
}
