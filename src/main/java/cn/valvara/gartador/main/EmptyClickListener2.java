/*
 * Click handler that does nothing; attaching it makes a view clickable, so its taps are consumed
 * without effect.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class EmptyClickListener2 implements  View.OnClickListener{
    final attActivity activity;
    EmptyClickListener2(attActivity activity){
        super();
        this.activity = activity;
    }
    public void onClick(View view) {
    }
}
