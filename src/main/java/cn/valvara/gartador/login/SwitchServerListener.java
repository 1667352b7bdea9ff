package cn.valvara.gartador.login;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * The test-server box on the login screen: a checked box sends the following requests to the test
 * server.
 */
final class SwitchServerListener implements View.OnClickListener {
	final LoginActivity activity;

	SwitchServerListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppConfig.setUseTestServer(activity.autoLoginBox.isChecked());
	}
}
