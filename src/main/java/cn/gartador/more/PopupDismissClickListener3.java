/*
 * Click handler that closes the message popup if one is open: it calls
 * WeatherActivity.resetFirstPopup, dismisses the window, then clears the adapter and window
 * references through WeatherActivity's static helpers.
 */
package cn.gartador.more;

import android.view.View;

final class PopupDismissClickListener3 implements View.OnClickListener {

                                final WeatherActivity activity;

                                PopupDismissClickListener3(WeatherActivity activity) {
                                          this.activity = activity;
                                }

                        public final void onClick(View view) {
				       // With no popup the click does nothing; the adapter is cleared only when
				       // present, and the window reference is cleared last, after dismiss has used
				       // it.
				       if (activity.popupWindow != null) {
                                       WeatherActivity.resetFirstPopup(activity);
				              activity.popupWindow.dismiss();
				              if (activity.popAdapter != null) {
                                                     WeatherActivity.clearPopupAdapter(activity);
                                                }
					     WeatherActivity.clearPopupWindow(activity);
					  return;
                                           }
                                }
            }
