package cn.gartador.more;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds popup row views. Every field stays null until it is assigned.
 */
final class PopupViewHolder {
	 
	 PopupViewHolder(){}
	 
	  RelativeLayout container;
	   Button firstButton;
	   Button secondButton;
	   TextView titleText;
	   TextView contentText;
}
