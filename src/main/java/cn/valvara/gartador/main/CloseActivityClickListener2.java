/*
 * Click handler that finishes the activity it was built with, which closes that screen.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseActivityClickListener2 implements View.OnClickListener {
	    final WXActivity activity;

     CloseActivityClickListener2(WXActivity activity) {
    	this.activity = activity;
	}
       public void onClick(View view) {
            this.activity.finish();
       }
    }
