package cn.valvara.gartador.member;

final class HideProgressRunnable implements Runnable {
	final MemberActivity activity;

	HideProgressRunnable(MemberActivity memberactivity) {
		activity = memberactivity;
	}

	public final void run() {
		this.activity.underLayout.setVisibility(8);
	}
}
