/*
 * Groups a row's name, description and action button views; it has no constructor arguments and no
 * behavior of its own.
 */
package cn.gartador.more;

import android.widget.Button;
import android.widget.TextView;

final class RowHolder {
	TextView nameView;
	TextView descView;
	Button actionButton;

}
