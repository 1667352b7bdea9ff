/*
 * Caches the title, icon and time views of one health list row.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class HealthItemHolder {
    TextView title;
    ImageView image;
    TextView time;
}
