/*
 * Sets comeText to cacheList's size and keeps it visible only when that size is above zero; at
 * size 0 it is hidden yet still holds "0".
 */
package cn.gartador.more;

import android.view.View;

final class RefreshMemberCountRunnableAlt implements Runnable {
   final AddAllTeamActivity activity;
   RefreshMemberCountRunnableAlt(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void run() {
      if(this.activity.cacheList.size()>0){
     	 this.activity.comeText.setVisibility(View.VISIBLE);
      }else{
     	 this.activity.comeText.setVisibility(View.GONE);
      }
      this.activity.comeText.setText(String.valueOf(this.activity.cacheList.size()));
   }
}
