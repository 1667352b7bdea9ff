/*
 * Popup dismiss callback that repeats the cleanup PopupDismissClickListener3 does on a click:
 * reset first-popup state, dismiss, clear adapter, clear window.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener10 implements PopupWindow.OnDismissListener {

                         final WeatherActivity activity;

                         PopupDismissListener10(WeatherActivity activity){
                                   this.activity = activity;
                         }


        public final void onDismiss() {
				WeatherActivity.resetFirstPopup(activity);
				// There is no null check here, so popupWindow must still be set when this callback
				// fires.
				activity.popupWindow.dismiss();
				if (activity.popAdapter != null) {
                                          WeatherActivity.clearPopupAdapter(activity);
                                   }
				WeatherActivity.clearPopupWindow(activity);
                                 }
              }
