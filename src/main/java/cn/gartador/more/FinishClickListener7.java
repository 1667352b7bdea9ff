/*
 * Click listener that finishes the cofflinefileActivity given at construction, regardless of which
 * view fired the click.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener7 implements View.OnClickListener {

                final cofflinefileActivity activity;

                FinishClickListener7(cofflinefileActivity activity) {
                              this.activity = activity;
                }

         public final void onClick(View view) {
		     activity.finish();
        }
}
