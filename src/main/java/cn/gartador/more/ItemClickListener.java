/*
 * Opens the detail screen for a tapped row. The row position picks an item from the activity's
 * itemList, and that item's id is passed to shshowActivity as the "id" extra.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.model.SupplyDemandItem;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final shmaninfoActivity activity;

	ItemClickListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		SupplyDemandItem item = (SupplyDemandItem) activity.itemList
				.get(position);
		Intent detailIntent = new Intent(activity.getApplicationContext(),
				shshowActivity.class);
		detailIntent.putExtra("id", item.getId());
		activity.startActivity(detailIntent);
	}
}
