/*
 * Opens the customer form for a tapped row. It shows bclay3lay and passes the row's record, split
 * on "~~".
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class CustomerItemClickListener implements AdapterView.OnItemClickListener {
	final CLActivity activity;
	CustomerItemClickListener(CLActivity activity){
		this.activity = activity;
	}
	public final void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		String current = this.activity.customers.get(position);
		// A limit of -1 keeps trailing empty fields, so "a~~b~~" gives three entries.
		String[] customerInfo = current.split("~~", -1);
		this.activity.bclay3lay.setVisibility(View.VISIBLE);
		CLActivity.showCustomerForm(this.activity, customerInfo[0], customerInfo);
	}
	
}
