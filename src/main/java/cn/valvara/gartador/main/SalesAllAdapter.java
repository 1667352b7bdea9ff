/*
 * Renders attsActivity.unusedList, a list of NamedList entries, as atts_allitem rows with a title
 * and up to ten label/value slots. Item i fills slot i, and items equal to "空" hide their slot.
 * The visible items take labels from activity.titles in the order they appear. Slots past the item
 * count are hidden, and a NamedList with null items hides the whole row.
 */
package cn.valvara.gartador.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.NamedList;

import java.util.ArrayList;

final class SalesAllAdapter extends BaseAdapter {
	final attsActivity activity;
	
	SalesAllAdapter(final attsActivity atts) {
		this.activity = atts;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView == null) {
    		convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.atts_allitem, null);
    		
    		final SalesAllViewHolder holder = new SalesAllViewHolder(this);
    		// Each lookup is written into the holder, and the rest of getView reads the ten slots
    		// through its arrays.
    		holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.sales_ailay);
    		holder.layout1 = (LinearLayout) convertView.findViewById(R.id.sales_ailay1);
    		holder.layout2 = (LinearLayout) convertView.findViewById(R.id.sales_ailay2);
    		holder.titleText = (TextView) convertView.findViewById(R.id.sales_aitip);
    		holder.dateText = (TextView) convertView.findViewById(R.id.sales_aitian);
    		
    		holder.itemLayouts[0] = (RelativeLayout) convertView.findViewById(R.id.sales_ail1);
    		holder.itemLayouts[1] = (RelativeLayout) convertView.findViewById(R.id.sales_ail2);
    		holder.itemLayouts[2] = (RelativeLayout) convertView.findViewById(R.id.sales_ail3);
    		holder.itemLayouts[3] = (RelativeLayout) convertView.findViewById(R.id.sales_ail4);
    		holder.itemLayouts[4] = (RelativeLayout) convertView.findViewById(R.id.sales_ail5);
    		holder.itemLayouts[5] = (RelativeLayout) convertView.findViewById(R.id.sales_ail6);
    		holder.itemLayouts[6] = (RelativeLayout) convertView.findViewById(R.id.sales_ail7);
    		holder.itemLayouts[7] = (RelativeLayout) convertView.findViewById(R.id.sales_ail8);
    		holder.itemLayouts[8] = (RelativeLayout) convertView.findViewById(R.id.sales_ail9);
    		holder.itemLayouts[9] = (RelativeLayout) convertView.findViewById(R.id.sales_ail10);
    		
    		holder.itemTexts[0] = (TextView) convertView.findViewById(R.id.sales_ait1_1);
    		holder.itemTexts[1] = (TextView) convertView.findViewById(R.id.sales_ait1_2);
    		holder.itemTexts[2] = (TextView) convertView.findViewById(R.id.sales_ait1_3);
    		holder.itemTexts[3] = (TextView) convertView.findViewById(R.id.sales_ait1_4);
    		holder.itemTexts[4] = (TextView) convertView.findViewById(R.id.sales_ait1_5);
    		holder.itemTexts[5] = (TextView) convertView.findViewById(R.id.sales_ait1_6);
    		holder.itemTexts[6] = (TextView) convertView.findViewById(R.id.sales_ait1_7);
    		holder.itemTexts[7] = (TextView) convertView.findViewById(R.id.sales_ait1_8);
    		holder.itemTexts[8] = (TextView) convertView.findViewById(R.id.sales_ait1_9);
    		holder.itemTexts[9] = (TextView) convertView.findViewById(R.id.sales_ait1_10);
    		
    		holder.itemValues[0] = (TextView) convertView.findViewById(R.id.sales_ait2_1);
    		holder.itemValues[1] = (TextView) convertView.findViewById(R.id.sales_ait2_2);
    		holder.itemValues[2] = (TextView) convertView.findViewById(R.id.sales_ait2_3);
    		holder.itemValues[3] = (TextView) convertView.findViewById(R.id.sales_ait2_4);
    		holder.itemValues[4] = (TextView) convertView.findViewById(R.id.sales_ait2_5);
    		holder.itemValues[5] = (TextView) convertView.findViewById(R.id.sales_ait2_6);
    		holder.itemValues[6] = (TextView) convertView.findViewById(R.id.sales_ait2_7);
    		holder.itemValues[7] = (TextView) convertView.findViewById(R.id.sales_ait2_8);
    		holder.itemValues[8] = (TextView) convertView.findViewById(R.id.sales_ait2_9);
    		holder.itemValues[9] = (TextView) convertView.findViewById(R.id.sales_ait2_10);
    		convertView.setTag(holder);
    	}
    	
    	final SalesAllViewHolder holder = (SalesAllViewHolder)convertView.getTag();
    	// Visibility, background, alpha and color are reset on every bind because a recycled row
    	// may come from any position.
    	holder.dateText.setVisibility(holder.dateText.VISIBLE);
    	holder.rowLayout.setBackgroundResource(R.drawable.bg_hodge);
    	// An alpha of 80 out of 255 draws the row background faintly.
    	holder.rowLayout.getBackground().setAlpha(80);
    	holder.titleText.setTextColor(Color.BLACK);
    	// The cast requires every element of unusedList to be a NamedList; anything else throws
    	// ClassCastException.
    	NamedList list = (NamedList) this.activity.unusedList.get(position);
    	holder.titleText.setText(list.getName());
    	ArrayList<String> items = list.getItems();
    	if(items != null) {
    		int showNums = 0;
        	holder.rowLayout.setVisibility(holder.rowLayout.VISIBLE);
    		// The slot index follows the item index, while showNums counts only shown items so the
    		// labels stay in sequence: for items ["5","空",""], slot 0 shows titles[0] with "5",
    		// slot 1 is hidden, and slot 2 shows titles[1] with "0".
    		for(int i=0; i<items.size(); i++) {
    			String one = items.get(i);
    			
        		if(one.equals("空")) {
        			holder.itemLayouts[i].setVisibility(holder.itemLayouts[i].GONE);
        		} else {
            		holder.itemLayouts[i].setVisibility(holder.itemLayouts[i].VISIBLE);
        			holder.itemTexts[i].setText(this.activity.titles[showNums]);
        			holder.itemTexts[i].setTextColor(Color.BLACK);
        			holder.itemValues[i].setTextColor(Color.BLACK);
        			// An empty item is shown as "0" instead of a blank value.
        			if(one.length() > 0) {
            			holder.itemValues[i].setText(one);
        			} else {
        				holder.itemValues[i].setText("0");
        			}
        			showNums ++;
        		}
    		}
    		// Slots beyond the item count are hidden so a recycled row does not keep values from a
    		// longer list.
    		for(int i=items.size(); i<holder.itemLayouts.length; i++) {
    			holder.itemLayouts[i].setVisibility(holder.itemLayouts[i].GONE);
    		}
    	} else {
    		holder.rowLayout.setVisibility(holder.rowLayout.GONE);
    	}

    	return convertView;
	}

	@Override
	public int getCount() {
		return this.activity.unusedList.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position itself, not the NamedList, so callers that need the entry must read
		// unusedList.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
