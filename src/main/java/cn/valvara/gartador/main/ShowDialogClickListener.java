/*
 * Shows the loading dialog and ignores any exception from show. It then always starts a
 * MediaScanThread, so the scan runs even if the dialog could not appear.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	 final TeamGetStyleActivity activity;
   ShowDialogClickListener(TeamGetStyleActivity activity) {
	   
        this.activity = activity;	 
   }

	public final void onClick(View view) {
		
		try {  
            activity.loadingDialog.show();  
        }  
        catch (Exception ex) {  
        }  
        MediaScanThread mediascanthread = new MediaScanThread( this);
		mediascanthread.start();
	}

}
