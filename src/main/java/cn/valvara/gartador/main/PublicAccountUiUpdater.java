/*
 * UI-thread step posted by the first load thread. It builds and attaches a new adapter, sets the
 * count title, then dismisses the progress dialog.
 */
package cn.valvara.gartador.main;

final class PublicAccountUiUpdater implements Runnable
{
      PublicAccountUiUpdater(PublicAccountLoadThread loadThread) {
        this.loadThread = loadThread;
	} 
       final PublicAccountLoadThread loadThread;
	  public final void run()
	  {
	   // There is no tab check and no reuse here, so any previous adapter is replaced by a fresh
	   // one.
	   this.loadThread.activity.adapter = new WXItemAdapter(this.loadThread.activity);
	      this.loadThread.activity.listView.setAdapter(this.loadThread.activity.adapter);
	    if (this.loadThread.activity.items.size() > 0) {
	       this.loadThread.activity.titleText.setText(new StringBuilder("公众账号(").append(this.loadThread.activity.items.size()).append("条)").toString());
	   } else {
	       this.loadThread.activity.titleText.setText(new StringBuilder("公众账号(").append("暂无").append(")").toString());
	   }
	    // Exceptions from the dismiss are discarded.
	    try {
	        this.loadThread.activity.progressDialog.dismiss();
	          }catch (Exception e) {
	   }
	   
	  }  
}
