/*
 * View holder for one member row of the sales list: head image, name and tip labels, two slot
 * rows, and ten slots, each with a top and a bottom label reached through the slot arrays.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SalesItemHolder {

	ImageView headImage;
	TextView nameText;
	TextView tipText;

	TextView slText1Top1;
	TextView slText2Top1;
	TextView slText3Top1;
	TextView slText4Top1;
	TextView slText5Top1;
	TextView slText6Top1;
	TextView slText7Top1;
	TextView slText8Top1;
	TextView slText9Top1;
	TextView slText10Top1;

	TextView slText1Bottom1;
	TextView slText2Bottom1;
	TextView slText3Bottom1;
	TextView slText4Bottom1;
	TextView slText5Bottom1;
	TextView slText6Bottom1;
	TextView slText7Bottom1;
	TextView slText8Bottom1;
	TextView slText9Bottom1;
	TextView slText10Bottom1;

	RelativeLayout slItem1;
	RelativeLayout slItem2;
	RelativeLayout slItem3;
	RelativeLayout slItem4;
	RelativeLayout slItem5;
	RelativeLayout slItem6;
	RelativeLayout slItem7;
	RelativeLayout slItem8;
	RelativeLayout slItem9;
	RelativeLayout slItem10;
	RelativeLayout slItems[];
	/**
	 * The two row layouts that SalesListAdapter shows or hides together, depending on the number
	 * of achiIds.
	 */
	LinearLayout slLayout1, slLayout2;
	TextView[] slTextsTop, slTextsBottom;

	final SalesListAdapter adapter;

	SalesItemHolder(SalesListAdapter salesListAdapter) {
		adapter = salesListAdapter;
		// The arrays are built while slItem1..slItem10 and the label fields are null, so they hold
		// nulls until SalesListAdapter stores views into their slots; the named fields are never
		// filled and never read back.
		slItems = new RelativeLayout[] { slItem1, slItem2, slItem3, slItem4,
				slItem5, slItem6, slItem7, slItem8, slItem9, slItem10 };
		slTextsTop = new TextView[] { slText1Top1, slText2Top1, slText3Top1,
				slText4Top1, slText5Top1, slText6Top1, slText7Top1, slText8Top1,
				slText9Top1, slText10Top1, };
		slTextsBottom = new TextView[] { slText1Bottom1, slText2Bottom1,
				slText3Bottom1, slText4Bottom1, slText5Bottom1, slText6Bottom1,
				slText7Bottom1, slText8Bottom1, slText9Bottom1,
				slText10Bottom1, };
	}
}
