/*
 * Handles the city submit button: hides the soft keyboard, then either stores the typed city
 * through AppConfig.setRank and asks WeatherActivity to open the weather channel, or shows a toast
 * when the field is empty.
 */
package cn.gartador.more;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class CitySubmitClickListener implements View.OnClickListener {

                           final WeatherActivity activity;

                           CitySubmitClickListener(WeatherActivity activity) {
                                     this.activity = activity;
                           }

                   /**
                    * The keyboard is hidden using the window token of the currently focused view,
                    * before the input is read.
                    */
                   public final void onClick(View view) {
					     ((InputMethodManager) activity.getSystemService("input_method"))
					                .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                           String city = activity.cityEdit.getText().toString();
				     if ((city != null) && (city.length() > 0))
				     {
					     // A failure to show the progress dialog is swallowed, so the city is
					     // still saved and the request still sent; WeatherStatusReceiver dismisses
					     // this dialog on the weatherfaile status.
					     try {
						        activity.progressDialog.show();
                               }
					     catch (Exception e) {
                               }
					     AppConfig.setRank(city);
					     WeatherActivity.openWeatherChannel(activity);
					     return;
					  }
					  Toast.makeText(activity.getApplicationContext(), "城市不能为空", Toast.LENGTH_SHORT).show();
                                   }
               }
