/*
 * Holds the icon, mark image and text views of one chat list row, with no behavior of its own.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class ChatItemHolder {
    ImageView iconImage;
    TextView contentText;
    ImageView markImage;
    TextView nameText;
    TextView timeText;
    TextView titleText;

    ChatItemHolder() {
    }
}
