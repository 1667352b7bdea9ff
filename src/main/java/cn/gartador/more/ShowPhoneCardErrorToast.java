/*
 * Runnable that quietly dismisses the activity's verifyDialog and shows a short toast saying the
 * phone book on the SIM card could not be read.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ShowPhoneCardErrorToast implements Runnable {
   final AddAllTeamActivity activity;
   ShowPhoneCardErrorToast(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void run() {
	  try{
		  this.activity.verifyDialog.dismiss();
	  }catch(Exception e){}
      Toast.makeText(this.activity.getApplicationContext(), 
    		  "无法检测手机卡上的电话 本,请确认后再尝试", Toast.LENGTH_SHORT).show();
   }
}
