/*
 * Broadcast receiver that acts only on the com.android.flypigeon.hasMsgUpdated action and branches
 * on its err extra. Connection states change the connectIcon drawable, and OK also reloads
 * historyList and schedules a badge update. ERROR opens the remote-login dialog, and the two
 * weather values either refresh the weather or report a failure. Other err values and other
 * actions are ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class WeatherStatusReceiver extends BroadcastReceiver {

                 final WeatherActivity activity;

                 WeatherStatusReceiver(WeatherActivity activity) {
                           this.activity = activity;
                 }

         public final void onReceive(Context context, Intent intent) {
          if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
           String err = intent.getStringExtra("err");
           if (err.equals("OK")) {
              activity.connectIcon.setImageResource(R.drawable.connect_2);
              // historyList is replaced by a freshly loaded list rather than edited in place, then
              // the badge update is posted to the activity's handler.
              activity.historyList = ReceiveMessage.loadMembersList(
                   "0", "0", "0", activity);
              activity.handler.post(new UnreadBadgeCountRunnable(this));
             return;
            }
           // OK and connect both show connect_2, timeout shows connect_1, and dw shows connect_0.
           if (err.equals("connect")) {
             activity.connectIcon.setImageResource(R.drawable.connect_2);
             return;
            }
           if (err.equals("timeout")) {
             activity.connectIcon.setImageResource(R.drawable.connect_1);
             return;
            }
           if (err.equals("dw")) {
             activity.connectIcon.setImageResource(R.drawable.connect_0);
             return;
            }
           if (err.equals("ERROR")) {
             WeatherActivity.showRemoteLoginDialog(activity);
           return;
            }
           else if(err.equals("weather")) {
          	 activity.refreshWeather(); 
          	 return;
                 }
           else if(err.equals("weatherfaile")) {
           	 try {
           		 // Closes the progress dialog opened by CitySubmitClickListener; a failure to
           		 // dismiss is ignored, so the toast still appears.
           		 activity.progressDialog.dismiss();
           	 } catch(Exception e) {}
           	 Toast.makeText(activity.getApplicationContext(), "更新天气信息失败,请尝试手动更新", Toast.LENGTH_SHORT).show();
           	 return;
                  }
           else return;
            }
    }
}
