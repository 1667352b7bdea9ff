/*
 * Keeps the views of one supply and demand row, attached as that row's tag so recycled rows skip
 * findViewById. It also holds its adapter.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class SupplyDemandHolder {
    final SupplyDemandAdapter adapter;
    ImageView markIcon;
    TextView contentText;
    ImageView sdIcon;
    TextView timeText;
    TextView titleText;

    SupplyDemandHolder(SupplyDemandAdapter adapter) {
        this.adapter = adapter;
    }
}
