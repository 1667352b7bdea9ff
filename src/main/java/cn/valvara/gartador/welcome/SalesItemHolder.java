/*
 * Caches the views of one sales_item row so SalesListAdapter looks them up only once per inflated
 * view. The ten numbered slots each have a layout, a name label and a value label, reached by
 * index through the three arrays.
 */
package cn.valvara.gartador.welcome;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 提交单元
 * 
 */

final class SalesItemHolder {
	ImageView headView;
	TextView nameView;
	TextView tipView;
	LinearLayout groupLayout1;
	LinearLayout groupLayout2;
	
	RelativeLayout itemLayout1,itemLayout2,itemLayout3;
	RelativeLayout itemLayout4,itemLayout5,itemLayout6;
	RelativeLayout itemLayout7,itemLayout8,itemLayout9;
	RelativeLayout itemLayout10;
	
	/**
	 * Slot i of each array belongs to slot i+1 of the layout; the adapter loops over these arrays.
	 */
	RelativeLayout[] itemLayouts;
	
	
	TextView priceView1,priceView2,priceView3;
	TextView priceView4,priceView5,priceView6;
	TextView priceView7,priceView8,priceView9;
	TextView priceView10;
	
	TextView[] priceViews;
	
	TextView valueView1,valueView2,valueView3;
	TextView valueView4,valueView5,valueView6;
	TextView valueView7,valueView8,valueView9;
	TextView valueView10;
	
	TextView[] valueViews;

	final SalesListAdapter adapter;
	
	SalesItemHolder(SalesListAdapter owner) {
		adapter = owner;
		// The arrays are built while the numbered fields are still null, so they start as ten null
		// slots each. SalesListAdapter stores views straight into the array slots and not into the
		// numbered fields, so code must read the arrays.
		itemLayouts = new RelativeLayout[] {
				itemLayout1,itemLayout2,itemLayout3,
				itemLayout4,itemLayout5,itemLayout6,
				itemLayout7,itemLayout8,itemLayout9,
				itemLayout10
		};
		priceViews = new TextView[] {priceView1,priceView2,priceView3,
				priceView4,priceView5,priceView6,
				priceView7,priceView8,priceView9,
				priceView10
		};
		
		valueViews = new TextView[] {valueView1,valueView2,valueView3,
				valueView4,valueView5,valueView6,
				valueView7,valueView8,valueView9,
				valueView10
		};
	}
}
