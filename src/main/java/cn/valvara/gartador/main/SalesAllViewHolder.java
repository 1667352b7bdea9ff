/*
 * Holds the views of one atts_allitem row for SalesAllAdapter. The ten item layouts, labels and
 * values are reached through three parallel arrays indexed by slot, so slot i of itemLayouts,
 * itemTexts and itemValues belongs to the same entry.
 */
package cn.valvara.gartador.main;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SalesAllViewHolder {
	final SalesAllAdapter adapter;
	
	RelativeLayout rowLayout;
	LinearLayout layout1;
	LinearLayout layout2;
	TextView titleText;
	TextView dateText;
	RelativeLayout itemLayout1;
	RelativeLayout itemLayout2;
	RelativeLayout itemLayout3;
	RelativeLayout itemLayout4;
	RelativeLayout itemLayout5;
	RelativeLayout itemLayout6;
	RelativeLayout itemLayout7;
	RelativeLayout itemLayout8;
	RelativeLayout itemLayout9;
	RelativeLayout itemLayout10;
	TextView itemText1;
	TextView itemText2;
	TextView itemText3;
	TextView itemText4;
	TextView itemText5;
	TextView itemText6;
	TextView itemText7;
	TextView itemText8;
	TextView itemText9;
	TextView itemText10;
	TextView itemValue1;
	TextView itemValue2;
	TextView itemValue3;
	TextView itemValue4;
	TextView itemValue5;
	TextView itemValue6;
	TextView itemValue7;
	TextView itemValue8;
	TextView itemValue9;
	TextView itemValue10;

	RelativeLayout[] itemLayouts;
	TextView[] itemTexts;
	TextView[] itemValues;
	
	SalesAllViewHolder(final SalesAllAdapter adapter){
		this.adapter = adapter;
		
		// The arrays copy the named fields while those are still null, so each starts as ten empty
		// slots. SalesAllAdapter then writes views into the array slots. Writing an array slot
		// does not change the matching named field, and the reverse holds too.
		itemLayouts = new RelativeLayout[] {
				itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5,
				itemLayout6, itemLayout7, itemLayout8, itemLayout9, itemLayout10
				};
		
		itemTexts = new TextView[] {
				itemText1, itemText2, itemText3, itemText4, itemText5,
				itemText6, itemText7, itemText8, itemText9, itemText10
				};
		
		itemValues = new TextView[] {
				itemValue1, itemValue2, itemValue3, itemValue4, itemValue5,
				itemValue6, itemValue7, itemValue8, itemValue9, itemValue10
				};
	}
}
