/*
 * Click handler that finishes the weiboimgActivity it holds whenever the view it is attached to is
 * clicked.
 */
package cn.gartador.more;

import android.view.View;

final class FinishOnClickListener2 implements View.OnClickListener {
   final weiboimgActivity activity;
   FinishOnClickListener2(weiboimgActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.finish();
   }
}
