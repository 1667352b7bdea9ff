/*
 * Runnable posted by NewMessageReceiver after cacheList is reloaded; it reaches the activity
 * through the receiver and sets comeText to the list size, hiding it at zero.
 */
package cn.gartador.more;

import android.view.View;

final class ReloadMembersRunnable implements Runnable {
   final NewMessageReceiver receiver;
   ReloadMembersRunnable(NewMessageReceiver receiver) {
      this.receiver = receiver;
   }

   public void run() {
      if(this.receiver.activity.cacheList.size()>0){
     	 this.receiver.activity.comeText.setVisibility(View.VISIBLE);
      }else{
     	 this.receiver.activity.comeText.setVisibility(View.GONE);
      }
      this.receiver.activity.comeText.setText(String.valueOf(this.receiver.activity.cacheList.size()));
   }
}
