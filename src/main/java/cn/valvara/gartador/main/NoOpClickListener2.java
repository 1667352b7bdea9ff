/*
 * Click handler with an empty body; setting it on a view makes the view clickable, so taps stop
 * there and do nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class NoOpClickListener2
        implements android.view.View.OnClickListener{
            final attActivity activity;
            NoOpClickListener2(attActivity activity){
                super();
                this.activity = activity;
            }
            public void onClick(View view) {
            }
        }
