/*
 * Starts the guided demo: every click calls attActivity.showDemo on the held activity and does
 * nothing else.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshClickListener3 implements View.OnClickListener{
            final attActivity activity;
            RefreshClickListener3(attActivity activity){
                super();
                this.activity = activity;
            }
            public void onClick(View view) {
                attActivity.showDemo(activity);
            }
        }
