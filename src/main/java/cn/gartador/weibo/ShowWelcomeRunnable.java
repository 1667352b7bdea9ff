package cn.gartador.weibo;

import android.view.View;

/**
 * A registered blogger: the welcome text shows until wyNewsActivity opens.
 */
final class ShowWelcomeRunnable implements Runnable {
	final wywelActivity activity;
	private final String vest;

	ShowWelcomeRunnable(wywelActivity activity, String vest) {
		this.activity = activity;
		this.vest = vest;
	}

	@Override
	public final void run() {
		activity.inputLayout.setVisibility(View.GONE);
		activity.backgroundLayout.setVisibility(View.VISIBLE);
		activity.welcomeText.setText("欢迎回来, " + vest);
	}
}
