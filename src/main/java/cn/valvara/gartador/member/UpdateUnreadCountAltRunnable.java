package cn.valvara.gartador.member;

final class UpdateUnreadCountAltRunnable implements Runnable {
	final MemberActivity activity;

	UpdateUnreadCountAltRunnable(MemberActivity memberactivity) {
		activity = memberactivity;
	}

	public final void run() {
		if (activity.cachedMessages.size() > 0) {
			activity.comeView.setVisibility(0);
		} else {
			activity.comeView.setVisibility(8);
		}
		activity.comeView.setText((new StringBuilder(
				String.valueOf(activity.cachedMessages.size()))).toString());
	}

}
