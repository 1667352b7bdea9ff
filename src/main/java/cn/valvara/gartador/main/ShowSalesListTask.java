/*
 * Makes the activity's allLayout visible. It then refreshes the existing adapter with
 * notifyDataSetChanged or, on first use, creates a SalesAllListAdapter and attaches it to allList.
 * Posted by SalesFetchThread after unusedList is rebuilt.
 */
package cn.valvara.gartador.main;

import android.view.View;

// 在View上展示获取数据的所有内容
// 在ListView中显示获取的值
final class ShowSalesListTask implements Runnable {
	final SalesFetchThread loader;

	ShowSalesListTask(SalesFetchThread loader) {
		this.loader = loader;
	}

	public final void run() {
		this.loader.activity.allLayout.setVisibility(View.VISIBLE);
		if (this.loader.activity.allAdapter != null) {
			this.loader.activity.allAdapter.notifyDataSetChanged();
		} else {
			this.loader.activity.allAdapter = new SalesAllListAdapter(
					this.loader.activity);
			this.loader.activity.allList
					.setAdapter(this.loader.activity.allAdapter);
		}
	}
}
