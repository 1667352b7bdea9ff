/*
 * Click listener that finishes the WeatherActivity it was built with, whichever view was clicked;
 * the view argument is ignored.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityClickListener4 implements View.OnClickListener {

                               final WeatherActivity activity;

                               CloseActivityClickListener4(WeatherActivity activity) {
                                         this.activity = activity;
                               }

		      public final void onClick(View view) {
				     activity.finish();
                               }
}
