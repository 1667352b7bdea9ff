/*
 * UI-thread step that runs after the WeChat filter. It dismisses the progress dialog. Only while
 * tab 2 is selected does it refresh or create the adapter and set the "微信账号" title with the item
 * count.
 */
package cn.valvara.gartador.main;

final class WeixinUiUpdater implements Runnable
  {
      final  WeixinLoadThread loadThread;

    WeixinUiUpdater(WeixinLoadThread weixinLoadThread) {
        this.loadThread = weixinLoadThread;
	}

	public final void run() {
        try {
              this.loadThread.activity.progressDialog.dismiss();
         } catch (Exception e) {
           }
          // If another tab was chosen while filtering, the list and title stay untouched.
          if (this.loadThread.activity.currentTab == 2) {
          // An existing adapter is notified; otherwise a new one is created and attached.
          if (this.loadThread.activity.adapter != null) {
           this.loadThread.activity.adapter.notifyDataSetChanged();
         }
	           else {
	            this.loadThread.activity.adapter = new WXItemAdapter(this.loadThread.activity);
	        this.loadThread.activity.listView.setAdapter(this.loadThread.activity.adapter);
	           }
	            // For example, 4 items give "微信账号(4条)", and zero items show "暂无".
	            if (this.loadThread.activity.items.size() > 0) {
	             this.loadThread.activity.titleText.setText(new StringBuilder("微信账号(").append(this.loadThread.activity.items.size()).append("条)").toString());
	       }
	          else {
	            this.loadThread.activity.titleText.setText(new StringBuilder("微信账号(").append("暂无").append(")").toString());
	           }
	        }
	    
	  }
   }
