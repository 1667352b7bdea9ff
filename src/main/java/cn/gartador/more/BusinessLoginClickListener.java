/*
 * Handles the tap that enters the business area: it shows the loading dialog and starts a
 * BusinessLoginThread, which calls requestBusinessLogin on that background thread.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class BusinessLoginClickListener implements View.OnClickListener {
	final shActivity activity;

	BusinessLoginClickListener(shActivity activity) {
		this.activity = activity;
	}

	/**
	 * Blocks on the network. Returns the decoded reply if it starts with OK, after saving it
	 * through shActivity.saveBusinessInfo. A null or non-OK reply gives the first ERROR string,
	 * and an exception gives the second.
	 */
	final String requestBusinessLogin() {
		String result = "ERROR|空";
		try {
			String entity = ServerApi.submitBusiness("enterbusiness", "&headpic="
					+ CodeCipher.encodeOrNull(AppConfig.getHeadText().length() > 0 ? AppConfig
							.getHeadText() : "0"));
			Log.d("shHttp", "商海登陆 原始返回:" + entity);
			if (entity != null) {
				entity = CodeCipher.decode(entity);
				if (entity.startsWith("OK")) {
					shActivity.saveBusinessInfo(activity, entity);
					return entity;
				}
			}
		} catch (Exception e) {
			Log.e("shHttp", "err", e);
			result = "ERROR|错";
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		try {
			// Errors from showing the dialog are ignored, so the request still starts.
			this.activity.loadingDialog.show();
		} catch (Exception e) {
		}
		new BusinessLoginThread(this).start();
	}
}
