/*
 * UI-thread step that runs after the Sina filter. It dismisses the progress dialog. Only while tab
 * 3 is selected does it refresh or create the adapter and set the "新浪微博" title with the item
 * count.
 */
package cn.valvara.gartador.main;

final class SinaUiUpdater implements Runnable
  {
     SinaUiUpdater(SinaLoadThread sinaLoadThread) {
         this.loadThread = sinaLoadThread;
	}

	final SinaLoadThread loadThread;

	public final void run() {

	   try {
	      this.loadThread.activity.progressDialog.dismiss();
	     } catch (Exception e) {
	     }
	  // If another tab was chosen meanwhile, the list and title are left alone.
	  if (this.loadThread.activity.currentTab == 3) {
	           if (this.loadThread.activity.adapter != null) {
	      this.loadThread.activity.adapter.notifyDataSetChanged();
	        }
	        else {
	       this.loadThread.activity.adapter = new WXItemAdapter(this.loadThread.activity);
	       this.loadThread.activity.listView.setAdapter(this.loadThread.activity.adapter);
	      }
	      // For example, 5 items give "新浪微博(5条)", and zero items show "暂无".
	      if (this.loadThread.activity.items.size() > 0) {
	        this.loadThread.activity.titleText.setText(new StringBuilder("新浪微博(").append(this.loadThread.activity.items.size()).append("条)").toString());
	      }
	        else {
	      this.loadThread.activity.titleText.setText(new StringBuilder("新浪微博(").append("暂无").append(")").toString());
	     }
	 }
	}
}
