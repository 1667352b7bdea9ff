package cn.valvara.gartador.main;

final class UpdateCountLabelRunnable implements Runnable {
	final questFetchActivity activity;

	UpdateCountLabelRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The label shows only when cachedQuests is non-empty. 0 is VISIBLE and 8 is GONE.
		if (activity.cachedQuests.size() > 0) {
			activity.titleComeText.setVisibility(0);
		} else {
			activity.titleComeText.setVisibility(8);
		}
		activity.titleComeText.setText(new StringBuilder(String
				.valueOf(activity.cachedQuests.size())).toString());
	}
}
