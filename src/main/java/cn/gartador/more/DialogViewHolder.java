/*
 * Field-only holder that groups a dialog's two buttons, layout, icon and three text views; it has
 * no behavior of its own.
 */
package cn.gartador.more;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DialogViewHolder {
    Button cancelButton;
    Button confirmButton;
    RelativeLayout layout;
    ImageView iconView;
    TextView timeView;
    TextView titleView;
    TextView subtitleView;
}
