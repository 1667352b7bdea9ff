/*
 * Row view cache for PopMessageAdapter, holding the clickable container and the message text view.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopItemHolder {
    final healthActivity activity;
    PopItemHolder(healthActivity activity){
        this.activity = activity;
    }
    RelativeLayout container;
    TextView message;
}
