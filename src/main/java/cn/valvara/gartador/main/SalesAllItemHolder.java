/*
 * View holder for one row of the all-sales list: a root layout, two row layouts, tip and day
 * labels, and ten slots, each a layout with a top and a bottom label, reached through the three
 * arrays.
 */
package cn.valvara.gartador.main;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SalesAllItemHolder {

	RelativeLayout root;
	LinearLayout layout1, layout2;
	TextView tipText;
	TextView dayText;

	TextView text1Top;
	TextView text2Top;
	TextView text3Top;
	TextView text4Top;
	TextView text5Top;
	TextView text6Top;
	TextView text7Top;
	TextView text8Top;
	TextView text9Top;
	TextView text10Top;

	TextView text1Bottom;
	TextView text2Bottom;
	TextView text3Bottom;
	TextView text4Bottom;
	TextView text5Bottom;
	TextView text6Bottom;
	TextView text7Bottom;
	TextView text8Bottom;
	TextView text9Bottom;
	TextView text10Bottom;

	RelativeLayout item1;
	RelativeLayout item2;
	RelativeLayout item3;
	RelativeLayout item4;
	RelativeLayout item5;
	RelativeLayout item6;
	RelativeLayout item7;
	RelativeLayout item8;
	RelativeLayout item9;
	RelativeLayout item10;
	RelativeLayout items[];
	TextView[] textsTop, textsBottom;

	final SalesAllListAdapter adapter;

	SalesAllItemHolder(SalesAllListAdapter salesAllListAdapter) {
		adapter = salesAllListAdapter;
		// The arrays are built while item1..item10 and the label fields are still null, so they
		// start full of nulls, and later writes to the named fields never reach them;
		// SalesAllListAdapter fills the array slots directly.
		items = new RelativeLayout[] { item1, item2, item3, item4, item5,
				item6, item7, item8, item9, item10 };
		textsTop = new TextView[] { text1Top, text2Top, text3Top, text4Top,
				text5Top, text6Top, text7Top, text8Top, text9Top, text10Top, };
		textsBottom = new TextView[] { text1Bottom, text2Bottom, text3Bottom,
				text4Bottom, text5Bottom, text6Bottom, text7Bottom, text8Bottom,
				text9Bottom, text10Bottom, };

	}

}
