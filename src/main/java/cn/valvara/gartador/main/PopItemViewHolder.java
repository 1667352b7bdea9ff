/*
 * Holds the container and message text view of one popup row, kept as the row's tag by
 * PopMessageAdapter.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopItemViewHolder {

	
	
     RelativeLayout container;
     TextView messageText;
	final JinActivity activity;
	PopItemViewHolder(JinActivity activity) {
		
		this.activity = activity;
	}
}
