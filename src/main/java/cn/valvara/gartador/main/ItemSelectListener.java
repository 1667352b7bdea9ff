/*
 * List item click handler that stores the tapped position as pageCount, which the detail buttons
 * later read. It then shows the detail view with that record's "~~"-split fields.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
	final VisActivity activity;

     ItemSelectListener(VisActivity activity) {
        this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	   this.activity.pageCount = position;
	   VisActivity.showDetail(this.activity, this.activity.filteredRecords.get(position).split("~~", -1));
	}
}
