package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
	final VisActivity activity;

     ItemSelectListener(VisActivity paramVisActivity) {
        this.activity = paramVisActivity;
	}

	/**
	 * pageCount is set first because the save, map and call listeners read the selected record
	 * through it.
	 */
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
	   this.activity.pageCount = paramInt;
	   VisActivity.showDetail(this.activity, this.activity.filteredRecords.get(paramInt).split("~~", -1));
	}
}
