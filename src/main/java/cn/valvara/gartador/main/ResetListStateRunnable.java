package cn.valvara.gartador.main;

final class ResetListStateRunnable implements Runnable {
	final ListResetTask holder;

	ResetListStateRunnable(ListResetTask holder) {
		this.holder = holder;
	}

	/**
	 * Puts the list back in its waiting state: the data is cleared and the adapter refreshed. The
	 * list and footer are hidden and the placeholder text is shown.
	 */
	public final void run() {
		// Only dataList and dataAdapter are null-checked. The three views must already exist.
		if (holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.dataList != null) {
			holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.dataList.clear();
		}
		if (holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.dataAdapter != null) {
			holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.dataAdapter.notifyDataSetChanged();
		}
		holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.dataListView.setVisibility(8);
		holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.emptyText.setVisibility(0);
		holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.emptyText.setText("等待获取数据");
		holder.parent.parent.parent.parent.parent.parent.parent.parent.parent.footerView.setVisibility(8);
	}
}
