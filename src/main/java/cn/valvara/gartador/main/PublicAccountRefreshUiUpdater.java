/*
 * UI-thread step posted by the refresh thread after messages are fetched. It dismisses the
 * progress dialog. Only if tab 1 is still selected does it refresh or create the list adapter and
 * set the title to the item count.
 */
package cn.valvara.gartador.main;

final class PublicAccountRefreshUiUpdater implements Runnable
 {
	 final PublicAccountRefreshThread refreshThread;

    PublicAccountRefreshUiUpdater(PublicAccountRefreshThread publicAccountRefreshThread) {
       this.refreshThread = publicAccountRefreshThread;
	}

	public final void run()
   {
        // The dismiss runs first and on any tab, and its exceptions are discarded.
        try {
           this.refreshThread.activity.progressDialog.dismiss();
         } catch (Exception e) {
         }
       if (this.refreshThread.activity.currentTab == 1) {
            // An existing adapter is only notified of the new data; when there is none, one is
            // created and attached to the list.
            if (this.refreshThread.activity.adapter != null) {
               this.refreshThread.activity.adapter.notifyDataSetChanged();
        }
           else {
           this.refreshThread.activity.adapter = new WXItemAdapter(this.refreshThread.activity);
                this.refreshThread.activity.listView.setAdapter(this.refreshThread.activity.adapter);
          }
             // For example, 12 items give "公众账号(12条)", and an empty list shows "暂无" instead of a
             // count.
             if (this.refreshThread.activity.items.size() > 0) {
                this.refreshThread.activity.titleText.setText(new StringBuilder("公众账号(").append(this.refreshThread.activity.items.size()).append("条)").toString());
           }
           else {
              this.refreshThread.activity.titleText.setText(new StringBuilder("公众账号(").append("暂无").append(")").toString());
           }
         }
        
     }
}
