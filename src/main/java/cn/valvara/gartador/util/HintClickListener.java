/*
 * Click handler set on the guide's layout; it keeps a reference to its DemoHandGuide and takes no
 * action when clicked.
 */
package cn.valvara.gartador.util;

import android.view.View;

final class HintClickListener implements View.OnClickListener {
        final DemoHandGuide owner;

        HintClickListener(DemoHandGuide owner) {
                this.owner = owner;
        }

        @Override
        public void onClick(View v) {
        }
}
